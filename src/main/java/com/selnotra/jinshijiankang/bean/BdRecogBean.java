/*
 * Holds a recognition result: candidate strings, a best result, an int error code, a result type
 * and a nested origin_result with its own error number, corpus number, serial string and word
 * list. The classes only store and return values; choosing among candidates or checking error
 * codes is left to callers. error and err_no read 0, and corpus_no 0L, when never set.
 */
package com.selnotra.jinshijiankang.bean;

import java.io.Serializable;
import java.util.List;

public class BdRecogBean implements Serializable {

    /**
     * The candidate list is stored and returned by reference, not copied, and is null until set.
     */
    private List<String> results_recognition;
    private String best_result;

    private int error;

    private String result_type;

    public String getBest_result() {
        return best_result;
    }

    public int getError() {
        return error;
    }

    public String getResult_type() {
        return result_type;
    }

    public List<String> getResults_recognition() {
        return results_recognition;
    }

    public void setBest_result(String best_result) {
        this.best_result = best_result;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setResult_type(String result_type) {
        this.result_type = result_type;
    }

    public void setResults_recognition(List<String> results_recognition) {
        this.results_recognition = results_recognition;
    }

    /**
     * Inner Serializable class: each instance holds a hidden reference to its enclosing
     * BdRecogBean, which Java serialization writes along with it, and creating one needs
     * outerBean.new WordBean().
     */
    public class WordBean implements Serializable {
        private List<String> word;

        public List<String> getWord() {
            return word;
        }

        public void setWord(List<String> word) {
            this.word = word;
        }

    }

    /**
     * Also an inner class, so the same enclosing-instance rule as WordBean applies; its result
     * field links to a WordBean.
     */
    public class BDBean implements Serializable {
        private long corpus_no;
        private int err_no;
        private WordBean result;
        private String sn;

        public long getCorpus_no() {
            return corpus_no;
        }

        public int getErr_no() {
            return err_no;
        }

        public WordBean getResult() {
            return result;
        }

        public String getSn() {
            return sn;
        }

        public void setCorpus_no(long corpus_no) {
            this.corpus_no = corpus_no;
        }

        public void setErr_no(int err_no) {
            this.err_no = err_no;
        }

        public void setResult(WordBean result) {
            this.result = result;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }
    }

    /**
     * Nested result object; null until setOrigin_result is called.
     */
    private BDBean origin_result;

    public BDBean getOrigin_result() {
        return origin_result;
    }

    public void setOrigin_result(BDBean origin_result) {
        this.origin_result = origin_result;
    }
}
