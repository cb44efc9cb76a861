package androidx.mediarouter;

public final class R {
  public static final class attr {
    public static int a = 2130969175;
    public static int b = 2130969176;
    public static int c = 2130969558;
    public static int d = 2130969559;
    public static int e = 2130969560;
    public static int f = 2130969561;
    public static int g = 2130969562;
    public static int h = 2130969563;
    public static int i = 2130969564;
    public static int j = 2130969565;
    public static int k = 2130969566;
    public static int l = 2130969567;
    public static int m = 2130969568;
    public static int n = 2130969569;
    public static int o = 2130969570;
    public static int p = 2130969571;
    public static int q = 2130969572;
    public static int r = 2130969573;
    public static int s = 2130969574;

    private attr() {
    }
  }

  public static final class bool {
    public static int a = 2131034142;

    private bool() {
    }
  }

  public static final class color {
    public static int a = 2131100525;
    public static int b = 2131100526;
    public static int c = 2131100527;
    public static int d = 2131100528;
    public static int e = 2131100529;
    public static int f = 2131100530;
    public static int g = 2131100531;
    public static int h = 2131100532;
    public static int i = 2131100533;
    public static int j = 2131100534;
    public static int k = 2131100535;
    public static int l = 2131100536;
    public static int m = 2131100537;
    public static int n = 2131100538;
    public static int o = 2131100539;
    public static int p = 2131100540;
    public static int q = 2131100541;

    private color() {
    }
  }

  public static final class dimen {
    public static int a = 2131165979;
    public static int b = 2131165980;
    public static int c = 2131165981;
    public static int d = 2131165982;
    public static int e = 2131165993;
    public static int f = 2131165994;
    public static int g = 2131165995;
    public static int h = 2131165996;
    public static int i = 2131165997;
    public static int j = 2131165998;
    public static int k = 2131165999;
    public static int l = 2131166000;
    public static int m = 2131166001;
    public static int n = 2131166002;
    public static int o = 2131166003;
    public static int p = 2131166004;
    public static int q = 2131166005;
    public static int r = 2131166006;
    public static int s = 2131166007;
    public static int t = 2131166008;

    private dimen() {
    }
  }

  public static final class drawable {
    public static int a = 2131231300;
    public static int a0 = 2131231368;
    public static int a1 = 2131231420;
    public static int a2 = 2131231472;
    public static int a3 = 2131231654;
    public static int b = 2131231301;
    public static int b0 = 2131231369;
    public static int b1 = 2131231421;
    public static int b2 = 2131231473;
    public static int b3 = 2131231655;
    public static int c = 2131231308;
    public static int c0 = 2131231370;
    public static int c1 = 2131231422;
    public static int c2 = 2131231474;
    public static int c3 = 2131231656;
    public static int d = 2131231312;
    public static int d0 = 2131231371;
    public static int d1 = 2131231423;
    public static int d2 = 2131231475;
    public static int d3 = 2131231657;
    public static int e = 2131231313;
    public static int e0 = 2131231372;
    public static int e1 = 2131231424;
    public static int e2 = 2131231476;
    public static int e3 = 2131231658;
    public static int f = 2131231316;
    public static int f0 = 2131231373;
    public static int f1 = 2131231425;
    public static int f2 = 2131231477;
    public static int g = 2131231317;
    public static int g0 = 2131231374;
    public static int g1 = 2131231426;
    public static int g2 = 2131231478;
    public static int h = 2131231318;
    public static int h0 = 2131231375;
    public static int h1 = 2131231427;
    public static int h2 = 2131231479;
    public static int i = 2131231319;
    public static int i0 = 2131231376;
    public static int i1 = 2131231428;
    public static int i2 = 2131231480;
    public static int j = 2131231320;
    public static int j0 = 2131231377;
    public static int j1 = 2131231429;
    public static int j2 = 2131231481;
    public static int k = 2131231321;
    public static int k0 = 2131231378;
    public static int k1 = 2131231430;
    public static int k2 = 2131231482;
    public static int l = 2131231322;
    public static int l0 = 2131231379;
    public static int l1 = 2131231431;
    public static int l2 = 2131231483;
    public static int m = 2131231323;
    public static int m0 = 2131231380;
    public static int m1 = 2131231432;
    public static int m2 = 2131231484;
    public static int n = 2131231324;
    public static int n0 = 2131231381;
    public static int n1 = 2131231433;
    public static int n2 = 2131231485;
    public static int o = 2131231325;
    public static int o0 = 2131231382;
    public static int o1 = 2131231434;
    public static int o2 = 2131231486;
    public static int p = 2131231326;
    public static int p0 = 2131231383;
    public static int p1 = 2131231435;
    public static int p2 = 2131231487;
    public static int q = 2131231327;
    public static int q0 = 2131231384;
    public static int q1 = 2131231436;
    public static int q2 = 2131231488;
    public static int r = 2131231328;
    public static int r0 = 2131231385;
    public static int r1 = 2131231437;
    public static int r2 = 2131231489;
    public static int s = 2131231329;
    public static int s0 = 2131231386;
    public static int s1 = 2131231438;
    public static int s2 = 2131231503;
    public static int t = 2131231330;
    public static int t0 = 2131231387;
    public static int t1 = 2131231439;
    public static int t2 = 2131231504;
    public static int u = 2131231331;
    public static int u0 = 2131231388;
    public static int u1 = 2131231440;
    public static int u2 = 2131231505;
    public static int v = 2131231332;
    public static int v0 = 2131231389;
    public static int v1 = 2131231441;
    public static int v2 = 2131231506;
    public static int w = 2131231333;
    public static int w0 = 2131231390;
    public static int w1 = 2131231442;
    public static int w2 = 2131231507;
    public static int x = 2131231334;
    public static int x0 = 2131231391;
    public static int x1 = 2131231443;
    public static int x2 = 2131231508;
    public static int y = 2131231335;
    public static int y0 = 2131231392;
    public static int y1 = 2131231444;
    public static int y2 = 2131231509;
    public static int z = 2131231336;
    public static int z0 = 2131231393;
    public static int z1 = 2131231445;
    public static int z2 = 2131231510;
    public static int A = 2131231337;
    public static int A0 = 2131231394;
    public static int A1 = 2131231446;
    public static int A2 = 2131231511;
    public static int B = 2131231338;
    public static int B0 = 2131231395;
    public static int B1 = 2131231447;
    public static int B2 = 2131231629;
    public static int C = 2131231339;
    public static int C0 = 2131231396;
    public static int C1 = 2131231448;
    public static int C2 = 2131231630;
    public static int D = 2131231340;
    public static int D0 = 2131231397;
    public static int D1 = 2131231449;
    public static int D2 = 2131231631;
    public static int E = 2131231341;
    public static int E0 = 2131231398;
    public static int E1 = 2131231450;
    public static int E2 = 2131231632;
    public static int F = 2131231342;
    public static int F0 = 2131231399;
    public static int F1 = 2131231451;
    public static int F2 = 2131231633;
    public static int G = 2131231343;
    public static int G0 = 2131231400;
    public static int G1 = 2131231452;
    public static int G2 = 2131231634;
    public static int H = 2131231344;
    public static int H0 = 2131231401;
    public static int H1 = 2131231453;
    public static int H2 = 2131231635;
    public static int I = 2131231345;
    public static int I0 = 2131231402;
    public static int I1 = 2131231454;
    public static int I2 = 2131231636;
    public static int J = 2131231346;
    public static int J0 = 2131231403;
    public static int J1 = 2131231455;
    public static int J2 = 2131231637;
    public static int K = 2131231347;
    public static int K0 = 2131231404;
    public static int K1 = 2131231456;
    public static int K2 = 2131231638;
    public static int L = 2131231353;
    public static int L0 = 2131231405;
    public static int L1 = 2131231457;
    public static int L2 = 2131231639;
    public static int M = 2131231354;
    public static int M0 = 2131231406;
    public static int M1 = 2131231458;
    public static int M2 = 2131231640;
    public static int N = 2131231355;
    public static int N0 = 2131231407;
    public static int N1 = 2131231459;
    public static int N2 = 2131231641;
    public static int O = 2131231356;
    public static int O0 = 2131231408;
    public static int O1 = 2131231460;
    public static int O2 = 2131231642;
    public static int P = 2131231357;
    public static int P0 = 2131231409;
    public static int P1 = 2131231461;
    public static int P2 = 2131231643;
    public static int Q = 2131231358;
    public static int Q0 = 2131231410;
    public static int Q1 = 2131231462;
    public static int Q2 = 2131231644;
    public static int R = 2131231359;
    public static int R0 = 2131231411;
    public static int R1 = 2131231463;
    public static int R2 = 2131231645;
    public static int S = 2131231360;
    public static int S0 = 2131231412;
    public static int S1 = 2131231464;
    public static int S2 = 2131231646;
    public static int T = 2131231361;
    public static int T0 = 2131231413;
    public static int T1 = 2131231465;
    public static int T2 = 2131231647;
    public static int U = 2131231362;
    public static int U0 = 2131231414;
    public static int U1 = 2131231466;
    public static int U2 = 2131231648;
    public static int V = 2131231363;
    public static int V0 = 2131231415;
    public static int V1 = 2131231467;
    public static int V2 = 2131231649;
    public static int W = 2131231364;
    public static int W0 = 2131231416;
    public static int W1 = 2131231468;
    public static int W2 = 2131231650;
    public static int X = 2131231365;
    public static int X0 = 2131231417;
    public static int X1 = 2131231469;
    public static int X2 = 2131231651;
    public static int Y = 2131231366;
    public static int Y0 = 2131231418;
    public static int Y1 = 2131231470;
    public static int Y2 = 2131231652;
    public static int Z = 2131231367;
    public static int Z0 = 2131231419;
    public static int Z1 = 2131231471;
    public static int Z2 = 2131231653;

    private drawable() {
    }
  }

  public static final class id {
    public static int a = 2131362429;
    public static int a0 = 2131362481;
    public static int b = 2131362430;
    public static int b0 = 2131362482;
    public static int c = 2131362431;
    public static int c0 = 2131362483;
    public static int d = 2131362432;
    public static int d0 = 2131362484;
    public static int e = 2131362433;
    public static int e0 = 2131362485;
    public static int f = 2131362434;
    public static int f0 = 2131362486;
    public static int g = 2131362435;
    public static int g0 = 2131362487;
    public static int h = 2131362436;
    public static int h0 = 2131362488;
    public static int i = 2131362437;
    public static int i0 = 2131362489;
    public static int j = 2131362438;
    public static int j0 = 2131362888;
    public static int k = 2131362439;
    public static int l = 2131362440;
    public static int m = 2131362441;
    public static int n = 2131362442;
    public static int o = 2131362443;
    public static int p = 2131362444;
    public static int q = 2131362445;
    public static int r = 2131362446;
    public static int s = 2131362447;
    public static int t = 2131362448;
    public static int u = 2131362449;
    public static int v = 2131362450;
    public static int w = 2131362451;
    public static int x = 2131362452;
    public static int y = 2131362453;
    public static int z = 2131362454;
    public static int A = 2131362455;
    public static int B = 2131362456;
    public static int C = 2131362457;
    public static int D = 2131362458;
    public static int E = 2131362459;
    public static int F = 2131362460;
    public static int G = 2131362461;
    public static int H = 2131362462;
    public static int I = 2131362463;
    public static int J = 2131362464;
    public static int K = 2131362465;
    public static int L = 2131362466;
    public static int M = 2131362467;
    public static int N = 2131362468;
    public static int O = 2131362469;
    public static int P = 2131362470;
    public static int Q = 2131362471;
    public static int R = 2131362472;
    public static int S = 2131362473;
    public static int T = 2131362474;
    public static int U = 2131362475;
    public static int V = 2131362476;
    public static int W = 2131362477;
    public static int X = 2131362478;
    public static int Y = 2131362479;
    public static int Z = 2131362480;

    private id() {
    }
  }

  public static final class integer {
    public static int a = 2131427388;
    public static int b = 2131427389;
    public static int c = 2131427390;
    public static int d = 2131427391;
    public static int e = 2131427392;

    private integer() {
    }
  }

  public static final class interpolator {
    public static int a = 2131492878;
    public static int b = 2131492879;

    private interpolator() {
    }
  }

  public static final class layout {
    public static int a = 2131558593;
    public static int b = 2131558594;
    public static int c = 2131558595;
    public static int d = 2131558596;
    public static int e = 2131558597;
    public static int f = 2131558598;
    public static int g = 2131558599;
    public static int h = 2131558600;
    public static int i = 2131558601;
    public static int j = 2131558602;
    public static int k = 2131558603;
    public static int l = 2131558604;
    public static int m = 2131558605;
    public static int n = 2131558606;
    public static int o = 2131558607;

    private layout() {
    }
  }

  public static final class string {
    public static int a = 2131952267;
    public static int b = 2131952476;
    public static int c = 2131952477;
    public static int d = 2131952478;
    public static int e = 2131952479;
    public static int f = 2131952480;
    public static int g = 2131952481;
    public static int h = 2131952482;
    public static int i = 2131952483;
    public static int j = 2131952484;
    public static int k = 2131952485;
    public static int l = 2131952486;
    public static int m = 2131952487;
    public static int n = 2131952488;
    public static int o = 2131952489;
    public static int p = 2131952490;
    public static int q = 2131952491;
    public static int r = 2131952492;
    public static int s = 2131952493;
    public static int t = 2131952494;
    public static int u = 2131952495;
    public static int v = 2131952496;
    public static int w = 2131952497;
    public static int x = 2131952498;
    public static int y = 2131952499;
    public static int z = 2131952500;
    public static int A = 2131952501;
    public static int B = 2131952502;
    public static int C = 2131952503;
    public static int D = 2131952504;
    public static int E = 2131952505;
    public static int F = 2131952506;
    public static int G = 2131952507;
    public static int H = 2131952508;
    public static int I = 2131952509;

    private string() {
    }
  }

  public static final class style {
    public static int a = 2132017869;
    public static int b = 2132017870;
    public static int c = 2132017871;
    public static int d = 2132017872;
    public static int e = 2132017873;
    public static int f = 2132017874;
    public static int g = 2132017875;
    public static int h = 2132017876;
    public static int i = 2132017877;
    public static int j = 2132018117;
    public static int k = 2132018118;
    public static int l = 2132017991;
    public static int m = 2132017992;
    public static int n = 2132017994;
    public static int o = 2132017993;
    public static int p = 2132018512;
    public static int q = 2132018513;

    private style() {
    }
  }

  public static final class styleable {
    public static int[] a = {16843071, 16843072, 2130969175, 2130969176, 2130969561};
    public static int b = 0;
    public static int c = 1;
    public static int d = 2;
    public static int e = 3;
    public static int f = 4;

    private styleable() {
    }
  }

  private R() {
  }
}
