package ru.evtatia.sdk.core_api;

public final class R {
    private R() {
    }

    public static final class color {
        public static int black = 2131099683;
        public static int purple_200 = 2131100761;
        public static int purple_500 = 2131100762;
        public static int purple_700 = 2131100763;
        public static int teal_200 = 2131100863;
        public static int teal_700 = 2131100864;
        public static int white = 2131100869;

        private color() {
        }
    }

    public static final class string {
        public static int app_name = 2131951651;

        private string() {
        }
    }
}
