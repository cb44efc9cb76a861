package androidx.coordinatorlayout;

public final class R {

    private R() {
    }

    public static final class attr {
        public static int a = 2130968631;
        public static int b = 2130969013;
        public static int c = 2130969230;
        public static int d = 2130969232;
        public static int e = 2130969233;
        public static int f = 2130969235;
        public static int g = 2130969236;
        public static int h = 2130969237;
        public static int i = 2130969238;
        public static int j = 2130969240;
        public static int k = 2130969241;
        public static int l = 2130969242;
        public static int m = 2130969361;
        public static int n = 2130969374;
        public static int o = 2130969375;
        public static int p = 2130969376;
        public static int q = 2130969425;
        public static int r = 2130969435;
        public static int s = 2130969436;
        public static int t = 2130969886;
        public static int u = 2130970103;

        private attr() {
        }
    }

    public static final class id {
        public static int a = 2131361812;
        public static int a0 = 2131362537;
        public static int b = 2131361813;
        public static int b0 = 2131362538;
        public static int c = 2131361814;
        public static int c0 = 2131362540;
        public static int d = 2131361815;
        public static int d0 = 2131362541;
        public static int e = 2131361816;
        public static int e0 = 2131362542;
        public static int f = 2131361817;
        public static int f0 = 2131362647;
        public static int g = 2131361818;
        public static int g0 = 2131362650;
        public static int h = 2131361819;
        public static int h0 = 2131362651;
        public static int i = 2131361820;
        public static int i0 = 2131362741;
        public static int j = 2131361821;
        public static int j0 = 2131362773;
        public static int k = 2131361822;
        public static int k0 = 2131362774;
        public static int l = 2131361823;
        public static int l0 = 2131362775;
        public static int m = 2131361824;
        public static int m0 = 2131362776;
        public static int n = 2131361825;
        public static int n0 = 2131362782;
        public static int o = 2131361826;
        public static int o0 = 2131362785;
        public static int p = 2131361827;
        public static int p0 = 2131362786;
        public static int q = 2131361828;
        public static int q0 = 2131362787;
        public static int r = 2131361829;
        public static int r0 = 2131362798;
        public static int s = 2131361830;
        public static int s0 = 2131362799;
        public static int t = 2131361831;
        public static int t0 = 2131362829;
        public static int u = 2131361832;
        public static int u0 = 2131362834;
        public static int v = 2131361833;
        public static int v0 = 2131362846;
        public static int w = 2131361834;
        public static int x = 2131361835;
        public static int y = 2131361836;
        public static int z = 2131361837;
        public static int A = 2131361838;
        public static int B = 2131361839;
        public static int C = 2131361840;
        public static int D = 2131361841;
        public static int E = 2131361842;
        public static int F = 2131361843;
        public static int G = 2131361844;
        public static int H = 2131361856;
        public static int I = 2131361858;
        public static int J = 2131361859;
        public static int K = 2131361865;
        public static int L = 2131361866;
        public static int M = 2131361896;
        public static int N = 2131361928;
        public static int O = 2131361931;
        public static int P = 2131362039;
        public static int Q = 2131362119;
        public static int R = 2131362153;
        public static int S = 2131362256;
        public static int T = 2131362286;
        public static int U = 2131362288;
        public static int V = 2131362303;
        public static int W = 2131362308;
        public static int X = 2131362324;
        public static int Y = 2131362328;
        public static int Z = 2131362329;

        private id() {
        }
    }

    public static final class drawable {
        public static int a = 2131231697;
        public static int b = 2131231698;
        public static int c = 2131231699;
        public static int d = 2131231700;
        public static int e = 2131231701;
        public static int f = 2131231702;
        public static int g = 2131231703;
        public static int h = 2131231704;
        public static int i = 2131231706;
        public static int j = 2131231707;
        public static int k = 2131231708;
        public static int l = 2131231710;

        private drawable() {
        }
    }

    public static final class string {
        public static int a = 2131952807;

        private string() {
        }
    }

    public static final class layout {
        public static int a = 2131558490;
        public static int b = 2131558640;
        public static int c = 2131558641;
        public static int d = 2131558648;
        public static int e = 2131558649;
        public static int f = 2131558653;
        public static int g = 2131558654;

        private layout() {
        }
    }

    public static final class integer {
        public static int a = 2131427420;

        private integer() {
        }
    }

    public static final class styleable {
        public static int B = 0;
        public static int C = 1;
        public static int D = 2;
        public static int E = 3;
        public static int F = 4;
        public static int G = 5;
        public static int H = 6;
        public static int I = 7;
        public static int J = 8;
        public static int K = 9;
        public static int M = 0;
        public static int N = 1;
        public static int O = 2;
        public static int P = 3;
        public static int Q = 4;
        public static int R = 5;
        public static int S = 6;
        public static int T = 7;
        public static int U = 8;
        public static int V = 9;
        public static int W = 10;
        public static int X = 11;
        public static int Z = 0;
        public static int a0 = 1;
        public static int b = 0;
        public static int c = 1;
        public static int d = 2;
        public static int e = 3;
        public static int f = 4;
        public static int h = 0;
        public static int i = 1;
        public static int k = 0;
        public static int l = 1;
        public static int m = 2;
        public static int n = 3;
        public static int o = 4;
        public static int p = 5;
        public static int q = 6;
        public static int s = 0;
        public static int t = 1;
        public static int u = 2;
        public static int v = 3;
        public static int w = 4;
        public static int x = 5;
        public static int y = 6;
        public static int z = 7;
        public static int[] a = {16843173, 16843551, 16844359, 2130968631, 2130969362};
        public static int[] g = {2130969361, 2130969886};
        public static int[] j = {16842931, 2130969374, 2130969375, 2130969376, 2130969425, 2130969435, 2130969436};
        public static int[] r = {2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239};
        public static int[] A = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969230, 2130969240, 2130969241, 2130969242, 2130970103};
        public static int[] L = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] Y = {16843173, 16844052};

        private styleable() {
        }
    }

    public static final class style {
        public static int a = 2132017795;
        public static int b = 2132017796;
        public static int c = 2132017798;
        public static int d = 2132017801;
        public static int e = 2132017803;
        public static int f = 2132018202;
        public static int g = 2132018203;
        public static int h = 2132018514;

        private style() {
        }
    }

    public static final class color {
        public static int a = 2131100597;
        public static int b = 2131100598;
        public static int c = 2131100617;
        public static int d = 2131100619;

        private color() {
        }
    }

    public static final class dimen {
        public static int a = 2131165334;
        public static int b = 2131165335;
        public static int c = 2131165336;
        public static int d = 2131165337;
        public static int e = 2131165338;
        public static int f = 2131165339;
        public static int g = 2131165340;
        public static int h = 2131166214;
        public static int i = 2131166215;
        public static int j = 2131166216;
        public static int k = 2131166217;
        public static int l = 2131166218;
        public static int m = 2131166219;
        public static int n = 2131166220;
        public static int o = 2131166221;
        public static int p = 2131166222;
        public static int q = 2131166223;
        public static int r = 2131166224;
        public static int s = 2131166225;
        public static int t = 2131166226;
        public static int u = 2131166227;
        public static int v = 2131166228;

        private dimen() {
        }
    }
}
