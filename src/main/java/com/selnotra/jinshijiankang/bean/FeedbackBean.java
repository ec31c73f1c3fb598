/*
 * Pairs a problem name with its problem_Sid, added to what BaseBean holds; both are null until
 * set.
 */
package com.selnotra.jinshijiankang.bean;

public class FeedbackBean extends BaseBean{


    private String problem_Name;
    /**
     * Kept as text, so matching problems uses equals.
     */
    private String problem_Sid;

    public String getProblem_Name() {
        return problem_Name;
    }

    public String getProblem_Sid() {
        return problem_Sid;
    }

    public void setProblem_Name(String problem_Name) {
        this.problem_Name = problem_Name;
    }

    public void setProblem_Sid(String problem_Sid) {
        this.problem_Sid = problem_Sid;
    }
}
