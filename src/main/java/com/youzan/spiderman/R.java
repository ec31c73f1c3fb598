package com.youzan.spiderman;

public final class R {
    private R() {
    }

    public static final class string {
        public static int app_name = 0x7f0e001c;

        private string() {
        }
    }
}
