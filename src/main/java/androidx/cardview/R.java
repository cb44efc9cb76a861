package androidx.cardview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int a = 2130968787;
        public static int b = 2130968788;
        public static int c = 2130968789;
        public static int d = 2130968791;
        public static int e = 2130968792;
        public static int f = 2130968793;
        public static int g = 2130968794;
        public static int h = 2130969002;
        public static int i = 2130969003;
        public static int j = 2130969005;
        public static int k = 2130969006;
        public static int l = 2130969008;

        private attr() {
        }
    }

    public static final class color {
        public static int a = 2131099728;
        public static int b = 2131099729;
        public static int c = 2131099730;
        public static int d = 2131099731;

        private color() {
        }
    }

    public static final class dimen {
        public static int a = 2131165291;
        public static int b = 2131165292;
        public static int c = 2131165293;

        private dimen() {
        }
    }

    public static final class styleable {
        public static int b = 0;
        public static int c = 1;
        public static int d = 2;
        public static int e = 3;
        public static int f = 4;
        public static int g = 5;
        public static int h = 6;
        public static int i = 7;
        public static int j = 8;
        public static int k = 9;
        public static int l = 10;
        public static int m = 11;
        public static int n = 12;
        public static int[] a = {16843071, 16843072, 2130968787, 2130968788, 2130968789, 2130968791, 2130968792, 2130968793, 2130969002, 2130969003, 2130969005, 2130969006, 2130969008};

        private styleable() {
        }
    }

    public static final class style {
        public static int a = 2132017175;
        public static int b = 2132017483;
        public static int c = 2132017484;
        public static int d = 2132017485;

        private style() {
        }
    }
}
