package ru.rustore.unitysdk.core;

public final class R {
    private R() {
    }

    public static final class string {
        public static int default_open_error = 2131951933;

        private string() {
        }
    }
}
