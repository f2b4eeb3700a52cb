package t2;

/**
 * The resource id class of the RecyclerView library (androidx.recyclerview), copied with fixed values.
 */
public final class R {
	private R() {}

	public static final class attr {
		/**
		 * Each field in this class is a fixed int constant. Several of the values recur inside the
		 * arrays of styleable, so a value changed here must also be changed wherever it is repeated
		 * there.
		 */
		public static final int a = 2130903084;
		public static final int b = 2130903436;
		public static final int c = 2130903437;
		public static final int d = 2130903438;
		public static final int e = 2130903439;
		public static final int f = 2130903440;
		public static final int g = 2130903462;
		public static final int h = 2130903464;
		public static final int i = 2130903465;
		public static final int j = 2130903466;
		public static final int k = 2130903467;
		public static final int l = 2130903468;
		public static final int m = 2130903469;
		public static final int n = 2130903471;
		public static final int o = 2130903472;
		public static final int p = 2130903473;
		public static final int q = 2130903571;
		public static final int r = 2130903826;
		public static final int s = 2130903831;
		public static final int t = 2130903873;
		public static final int u = 2130903885;
		public static final int v = 2130904075;

		private attr() {}
	}
	/**
	 * Plain int constants with no derived values, grouped in this nested class.
	 */
	public static final class color {
		public static final int a = 2131034146;
		public static final int b = 2131034147;
		public static final int c = 2131034313;
		public static final int d = 2131034314;
		public static final int e = 2131034386;
		public static final int f = 2131034388;

		private color() {}
	}
	public static final class dimen {
		public static final int a = 2131099736;
		public static final int b = 2131099737;
		public static final int c = 2131099738;
		public static final int d = 2131099739;
		public static final int e = 2131099740;
		public static final int f = 2131099741;
		public static final int g = 2131099742;
		public static final int h = 2131099794;
		public static final int i = 2131099795;
		public static final int j = 2131099796;
		public static final int k = 2131099804;
		public static final int l = 2131099805;
		public static final int m = 2131099806;
		public static final int n = 2131100037;
		public static final int o = 2131100038;
		public static final int p = 2131100039;
		public static final int q = 2131100040;
		public static final int r = 2131100041;
		public static final int s = 2131100042;
		public static final int t = 2131100043;
		public static final int u = 2131100044;
		public static final int v = 2131100045;
		public static final int w = 2131100046;
		public static final int x = 2131100047;
		public static final int y = 2131100048;
		public static final int z = 2131100049;
		public static final int A = 2131100050;
		public static final int B = 2131100051;

		private dimen() {}
	}
	/**
	 * Its values run consecutively from a to l, each one greater than the last.
	 */
	public static final class drawable {
		public static final int a = 2131165371;
		public static final int b = 2131165372;
		public static final int c = 2131165373;
		public static final int d = 2131165374;
		public static final int e = 2131165375;
		public static final int f = 2131165376;
		public static final int g = 2131165377;
		public static final int h = 2131165378;
		public static final int i = 2131165379;
		public static final int j = 2131165380;
		public static final int k = 2131165381;
		public static final int l = 2131165382;

		private drawable() {}
	}
	/**
	 * Values a through G are consecutive. From H on they have gaps, so a new entry cannot be
	 * assumed to fit between two neighbours.
	 */
	public static final class id {
		public static final int a = 2131230767;
		public static final int b = 2131230768;
		public static final int c = 2131230769;
		public static final int d = 2131230770;
		public static final int e = 2131230771;
		public static final int f = 2131230772;
		public static final int g = 2131230773;
		public static final int h = 2131230774;
		public static final int i = 2131230775;
		public static final int j = 2131230776;
		public static final int k = 2131230777;
		public static final int l = 2131230778;
		public static final int m = 2131230779;
		public static final int n = 2131230780;
		public static final int o = 2131230781;
		public static final int p = 2131230782;
		public static final int q = 2131230783;
		public static final int r = 2131230784;
		public static final int s = 2131230785;
		public static final int t = 2131230786;
		public static final int u = 2131230787;
		public static final int v = 2131230788;
		public static final int w = 2131230789;
		public static final int x = 2131230790;
		public static final int y = 2131230791;
		public static final int z = 2131230792;
		public static final int A = 2131230793;
		public static final int B = 2131230794;
		public static final int C = 2131230795;
		public static final int D = 2131230796;
		public static final int E = 2131230797;
		public static final int F = 2131230798;
		public static final int G = 2131230799;
		public static final int H = 2131230810;
		public static final int I = 2131230812;
		public static final int J = 2131230813;
		public static final int K = 2131230819;
		public static final int L = 2131230820;
		public static final int M = 2131230837;
		public static final int N = 2131230852;
		public static final int O = 2131230915;
		public static final int P = 2131230971;
		public static final int Q = 2131231025;
		public static final int R = 2131231057;
		public static final int S = 2131231060;
		public static final int T = 2131231075;
		public static final int U = 2131231082;
		public static final int V = 2131231084;
		public static final int W = 2131231117;
		public static final int X = 2131231118;
		public static final int Y = 2131231238;
		public static final int Z = 2131231246;
		public static final int a0 = 2131231247;
		public static final int b0 = 2131231248;
		public static final int c0 = 2131231347;
		public static final int d0 = 2131231349;
		public static final int e0 = 2131231469;
		public static final int f0 = 2131231470;
		public static final int g0 = 2131231471;
		public static final int h0 = 2131231472;
		public static final int i0 = 2131231476;
		public static final int j0 = 2131231478;
		public static final int k0 = 2131231479;
		public static final int l0 = 2131231480;
		public static final int m0 = 2131231486;
		public static final int n0 = 2131231487;
		public static final int o0 = 2131231506;
		public static final int p0 = 2131231510;

		private id() {}
	}
	public static final class integer {
		public static final int a = 2131296283;

		private integer() {}
	}
	public static final class layout {
		public static final int a = 2131427390;
		public static final int b = 2131427469;
		public static final int c = 2131427470;
		public static final int d = 2131427472;
		public static final int e = 2131427473;
		public static final int f = 2131427474;
		public static final int g = 2131427475;

		private layout() {}
	}
	public static final class string {
		public static final int a = 2131755230;

		private string() {}
	}
	public static final class style {
		public static final int a = 2131820908;
		public static final int b = 2131820909;
		public static final int c = 2131820910;
		public static final int d = 2131820911;
		public static final int e = 2131820912;
		public static final int f = 2131821156;
		public static final int g = 2131821157;

		private style() {}
	}
	/**
	 * Each int array here is followed by int constants that are positions in that array. A
	 * constant's value must equal the index of its entry, so inserting or reordering an array
	 * element shifts every index after it.
	 */
	public static final class styleable {
		/**
		 * The last element equals attr.a. The indices b, c and d (0 to 2) cover all three entries.
		 */
		public static final int[] a = { 16843173, 16843551, 2130903084 };
		public static final int b = 0;
		public static final int c = 1;
		public static final int d = 2;
		/**
		 * There are seven entries, indexed by f to l (0 to 6). The first six equal attr.h to attr.m,
		 * and the last has no counterpart in attr.
		 */
		public static final int[] e = { 2130903464, 2130903465, 2130903466, 2130903467, 2130903468, 2130903469, 2130903470 };
		public static final int f = 0;
		public static final int g = 1;
		public static final int h = 2;
		public static final int i = 3;
		public static final int j = 4;
		public static final int k = 5;
		public static final int l = 6;
		/**
		 * There are ten entries, indexed by n to w (0 to 9). The last five equal attr.g, n, o, p
		 * and v.
		 */
		public static final int[] m = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130903462, 2130903471, 2130903472, 2130903473, 2130904075 };
		public static final int n = 0;
		public static final int o = 1;
		public static final int p = 2;
		public static final int q = 3;
		public static final int r = 4;
		public static final int s = 5;
		public static final int t = 6;
		public static final int u = 7;
		public static final int v = 8;
		public static final int w = 9;
		/**
		 * There are twelve entries, indexed by y to J (0 to 11).
		 */
		public static final int[] x = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
		public static final int y = 0;
		public static final int z = 1;
		public static final int A = 2;
		public static final int B = 3;
		public static final int C = 4;
		public static final int D = 5;
		public static final int E = 6;
		public static final int F = 7;
		public static final int G = 8;
		public static final int H = 9;
		public static final int I = 10;
		public static final int J = 11;
		/**
		 * L and M are declared before K, but they index into K, whose two entries are at 0 and 1.
		 */
		public static final int L = 0;
		public static final int M = 1;
		public static final int[] K = { 16843173, 16844052 };
		/**
		 * There are twelve entries, indexed by O to Z (0 to 11). The entries at 3 to 7 equal attr.b
		 * to attr.f.
		 */
		public static final int[] N = { 16842948, 16842987, 16842993, 2130903436, 2130903437, 2130903438, 2130903439, 2130903440, 2130903571, 2130903831, 2130903873, 2130903885 };
		public static final int O = 0;
		public static final int P = 1;
		public static final int Q = 2;
		public static final int R = 3;
		public static final int S = 4;
		public static final int T = 5;
		public static final int U = 6;
		public static final int V = 7;
		public static final int W = 8;
		public static final int X = 9;
		public static final int Y = 10;
		public static final int Z = 11;

		private styleable() {}
	}
}
