/*
 * Holds tables of attribute resource ids as public static int arrays, together with int constants
 * that each give the 0-based position of one id inside one named array. The link between a
 * constant and its array exists only in the names: reading slot INDEX_X_IN_ATTRS_Y of data laid
 * out like ATTRS_Y yields attribute X, and the same index is meaningless against any other array.
 * The index constants come first, interleaved across many tables, and the arrays follow. The class
 * has no methods, and its only state is these static final fields.
 */
package app.resources.ids;

/**
 * Styleable attribute tables. Each ATTRS_ array lists attribute resource ids and is named after
 * the hex id of its first attribute (plus the first attribute where it parts from a look-alike).
 * Each INDEX_ constant is the position of the named attribute within the named array.
 */
public final class StyleableIds {
	
	/**
	 * ATTRS_7F04003D_7F04014D starts 2130968637, 2130968820, 2130968909, 2130968912, and
	 * 2130968912 is 0x7F040000 (2130968576) plus 336, or 0x7F040150, so this constant is 3. Each
	 * INDEX field is a static final int with a constant initializer, so Java copies its value into
	 * using classes at compile time, and a change here only reaches callers once they are
	 * recompiled.
	 */
	public final static int INDEX_7F040150_IN_ATTRS_7F04003D_7F04014D = 3;
	/**
	 * Position 29 of ATTRS_01010034_01010098 holds 2130968727, which is 2130968576 plus 151, or
	 * 0x7F040097.
	 */
	public final static int INDEX_7F040097_IN_ATTRS_01010034_01010098 = 29;
	/**
	 * The fifth entry, 16843237, is 0x01010000 (16842752) plus 485, or 0x010101E5. It is also
	 * where this array differs from ATTRS_010101B7_7F04014E, which shares the first four ids and
	 * then holds 0x7F04014E.
	 */
	public final static int INDEX_010101E5_IN_ATTRS_010101B7_010101E5 = 4;
	/**
	 * 16842906 is 16842752 plus 154, or 0x0101009A, which is the id the array is named after, so
	 * it sits at position 0.
	 */
	public final static int INDEX_0101009A_IN_ATTRS_0101009A = 0;
	public final static int INDEX_7F040152_IN_ATTRS_7F04003D_7F04014D = 4;
	/**
	 * 2130968832 is 2130968576 plus 256, or 0x7F040100, and it sits at position 30 of
	 * ATTRS_01010034_01010098.
	 */
	public final static int INDEX_7F040100_IN_ATTRS_01010034_01010098 = 30;
	/**
	 * The id 0x7F04003D (2130968637) is at 5 here, at 0 in ATTRS_7F04003D_7F04014D and at 1 in
	 * ATTRS_01010440, so a constant is only valid with the array its own name gives.
	 */
	public final static int INDEX_7F04003D_IN_ATTRS_010101B7_010101E5 = 5;
	public final static int INDEX_01010150_IN_ATTRS_0101009A = 1;
	public final static int INDEX_7F040153_IN_ATTRS_7F04003D_7F04014D = 5;
	public final static int INDEX_7F040134_IN_ATTRS_01010034_01010098 = 31;
	public final static int INDEX_7F04003E_IN_ATTRS_010101B7_010101E5 = 6;
	public final static int INDEX_7F040055_IN_ATTRS_0101009A = 2;
	public final static int INDEX_7F040156_IN_ATTRS_7F04003D_7F04014D = 6;
	public final static int INDEX_7F04013F_IN_ATTRS_01010034_01010098 = 32;
	/**
	 * 2130968779 is 2130968576 plus 203, or 0x7F0400CB. This id is not in ATTRS_7F0400C6, so it
	 * has an index only in this array.
	 */
	public final static int INDEX_7F0400CB_IN_ATTRS_010101B7_010101E5 = 7;
	public final static int INDEX_7F040056_IN_ATTRS_0101009A = 3;
	public final static int INDEX_7F040162_IN_ATTRS_7F04003D_7F04014D = 7;
	public final static int INDEX_7F040143_IN_ATTRS_01010034_01010098 = 33;
	/**
	 * 0x7F0400F4 (2130968820) is at 8 here, at 1 in ATTRS_7F04003D_7F04014D and at 4 in
	 * ATTRS_0101011F, which shows again that index values do not carry over between arrays.
	 */
	public final static int INDEX_7F0400F4_IN_ATTRS_010101B7_010101E5 = 8;
	public final static int INDEX_7F040057_IN_ATTRS_0101009A = 4;
	public final static int INDEX_7F040163_IN_ATTRS_7F04003D_7F04014D = 8;
	public final static int INDEX_7F0401FB_IN_ATTRS_01010034_01010098 = 34;
	public final static int INDEX_7F04013E_IN_ATTRS_010101B7_010101E5 = 9;
	public final static int INDEX_7F040058_IN_ATTRS_0101009A = 5;
	public final static int INDEX_7F040164_IN_ATTRS_7F04003D_7F04014D = 9;
	public final static int INDEX_7F040205_IN_ATTRS_01010034_01010098 = 35;
	public final static int INDEX_7F040140_IN_ATTRS_010101B7_010101E5 = 10;
	public final static int INDEX_7F040059_IN_ATTRS_0101009A = 6;
	public final static int INDEX_7F040166_IN_ATTRS_7F04003D_7F04014D = 10;
	/**
	 * Position 35 holds 2130969093 (0x7F040205) and position 36 holds 2130969096 (0x7F040208), so
	 * 2130969100 (0x7F04020C) is at 37 rather than at 36.
	 */
	public final static int INDEX_7F04020C_IN_ATTRS_01010034_01010098 = 37;
	public final static int INDEX_7F040141_IN_ATTRS_010101B7_010101E5 = 11;
	public final static int INDEX_7F04005A_IN_ATTRS_0101009A = 7;
	/**
	 * 2130969044 is 2130968576 plus 468, or 0x7F0401D4, and it is the twelfth and last entry of
	 * ATTRS_7F04003D_7F04014D, so 11 is the highest valid index for that array.
	 */
	public final static int INDEX_7F0401D4_IN_ATTRS_7F04003D_7F04014D = 11;
	public final static int INDEX_7F04026A_IN_ATTRS_01010034_01010098 = 38;
	public final static int INDEX_7F040142_IN_ATTRS_010101B7_010101E5 = 12;
	public final static int INDEX_7F04005B_IN_ATTRS_0101009A = 8;
	public final static int INDEX_7F04026D_IN_ATTRS_01010034_01010098 = 39;
	public final static int INDEX_7F040144_IN_ATTRS_010101B7_010101E5 = 13;
	/**
	 * ATTRS_7F04004B has one entry, 2130968651, so 0 is its only valid index.
	 */
	public final static int INDEX_7F04004B_IN_ATTRS_7F04004B = 0;
	public final static int INDEX_7F04005C_IN_ATTRS_0101009A = 9;
	public final static int INDEX_01010440_IN_ATTRS_01010440 = 0;
	public final static int INDEX_7F040145_IN_ATTRS_010101B7_010101E5 = 14;
	public final static int INDEX_7F04005D_IN_ATTRS_0101009A = 10;
	/**
	 * ATTRS_01010440 begins with its own name id 16843840 (0x01010440), so the first 0x7F04 id,
	 * 2130968637, comes next at 1.
	 */
	public final static int INDEX_7F04003D_IN_ATTRS_01010440 = 1;
	public final static int INDEX_7F040077_IN_ATTRS_7F040077 = 0;
	public final static int INDEX_7F0401FB_IN_ATTRS_010101B7_010101E5 = 15;
	public final static int INDEX_7F04005E_IN_ATTRS_0101009A = 11;
	public final static int INDEX_7F040047_IN_ATTRS_01010440 = 2;
	public final static int INDEX_7F040088_IN_ATTRS_7F040077 = 1;
	/**
	 * Positions 16 and 17 of ATTRS_010101B7_010101E5 hold 2130969093 and 2130969096, so 2130969130
	 * (0x7F04022A) lands at 18 and 0x7F04022B at 19.
	 */
	public final static int INDEX_7F04022A_IN_ATTRS_010101B7_010101E5 = 18;
	public final static int INDEX_7F0400C6_IN_ATTRS_7F0400C6 = 0;
	public final static int INDEX_7F0400D1_IN_ATTRS_0101009A = 12;
	public final static int INDEX_7F040048_IN_ATTRS_01010440 = 3;
	public final static int INDEX_7F040089_IN_ATTRS_7F040077 = 2;
	public final static int INDEX_7F04022B_IN_ATTRS_010101B7_010101E5 = 19;
	public final static int INDEX_7F0400C7_IN_ATTRS_7F0400C6 = 1;
	public final static int INDEX_7F0400D2_IN_ATTRS_0101009A = 13;
	public final static int INDEX_7F040049_IN_ATTRS_01010440 = 4;
	public final static int INDEX_7F04008A_IN_ATTRS_7F040077 = 3;
	public final static int INDEX_7F0400C8_IN_ATTRS_7F0400C6 = 2;
	public final static int INDEX_7F0400D3_IN_ATTRS_0101009A = 14;
	public final static int INDEX_7F04004A_IN_ATTRS_01010440 = 5;
	/**
	 * ATTRS_7F040077 runs 0x77, 0x88, 0x89, 0x8A and then jumps to 2130969105, which is 2130968576
	 * plus 529, or 0x7F040211, at 4.
	 */
	public final static int INDEX_7F040211_IN_ATTRS_7F040077 = 4;
	public final static int INDEX_7F0400C9_IN_ATTRS_7F0400C6 = 3;
	public final static int INDEX_7F0400D4_IN_ATTRS_0101009A = 15;
	/**
	 * ATTRS_01010440 holds 0x7F04004A at 5 and 2130968652 (0x7F04004C) at 6. 0x7F04004B is not in
	 * this array; it has its own one-entry array.
	 */
	public final static int INDEX_7F04004C_IN_ATTRS_01010440 = 6;
	public final static int INDEX_7F040212_IN_ATTRS_7F040077 = 5;
	/**
	 * Position 0 of ATTRS_0101020D is its name id 16843277 (0x0101020D), so the first 0x7F04 id,
	 * 2130968792 (0x7F0400D8), is at 1.
	 */
	public final static int INDEX_7F0400D8_IN_ATTRS_0101020D = 1;
	public final static int INDEX_7F0400CA_IN_ATTRS_7F0400C6 = 4;
	public final static int INDEX_7F0400D5_IN_ATTRS_0101009A = 16;
	public final static int INDEX_7F04004D_IN_ATTRS_01010440 = 7;
	public final static int INDEX_7F0400D9_IN_ATTRS_0101020D = 2;
	/**
	 * ATTRS_7F0400C6 has 0x7F0400CA at 4 and then 2130968780 (0x7F0400CC) at 5, since 0x7F0400CB
	 * is not one of its ids.
	 */
	public final static int INDEX_7F0400CC_IN_ATTRS_7F0400C6 = 5;
	public final static int INDEX_7F0400D6_IN_ATTRS_0101009A = 17;
	public final static int INDEX_7F04004E_IN_ATTRS_01010440 = 8;
	public final static int INDEX_7F0400DA_IN_ATTRS_0101020D = 3;
	public final static int INDEX_7F0400CD_IN_ATTRS_7F0400C6 = 6;
	public final static int INDEX_7F0400F8_IN_ATTRS_0101009A = 18;
	/**
	 * 2130969093 is 2130968576 plus 517, or 0x7F040205. In ATTRS_01010440 it is at 9, and the next
	 * and last entry is 0x7F040208.
	 */
	public final static int INDEX_7F040205_IN_ATTRS_01010440 = 9;
	public final static int INDEX_7F0400DB_IN_ATTRS_0101020D = 4;
	public final static int INDEX_7F0400CE_IN_ATTRS_7F0400C6 = 7;
	public final static int INDEX_7F0400F9_IN_ATTRS_0101009A = 19;
	public final static int INDEX_7F0401F5_IN_ATTRS_0101020D = 5;
	public final static int INDEX_7F0400CF_IN_ATTRS_7F0400C6 = 8;
	public final static int INDEX_7F0400FA_IN_ATTRS_0101009A = 20;
	/**
	 * 2130969244 is 2130968576 plus 668, or 0x7F04029C, followed in ATTRS_0101020D by 0x7F04029D
	 * and 0x7F04029E at 7 and 8.
	 */
	public final static int INDEX_7F04029C_IN_ATTRS_0101020D = 6;
	public final static int INDEX_7F0400D0_IN_ATTRS_7F0400C6 = 9;
	public final static int INDEX_7F0400FB_IN_ATTRS_0101009A = 21;
	public final static int INDEX_7F04029D_IN_ATTRS_0101020D = 7;
	public final static int INDEX_7F0400FC_IN_ATTRS_0101009A = 22;
	public final static int INDEX_01010034_IN_ATTRS_01010034_01010098 = 0;
	public final static int INDEX_7F04029E_IN_ATTRS_0101020D = 8;
	public final static int INDEX_7F0400FD_IN_ATTRS_0101009A = 23;
	public final static int INDEX_01010098_IN_ATTRS_01010034_01010098 = 1;
	/**
	 * 16843039 is 16842752 plus 287, or 0x0101011F. It is at 0 in ATTRS_0101011F but at 3 in
	 * ATTRS_01010034_01010098.
	 */
	public final static int INDEX_0101011F_IN_ATTRS_0101011F = 0;
	public final static int INDEX_7F040101_IN_ATTRS_0101009A = 24;
	public final static int INDEX_010100AB_IN_ATTRS_01010034_01010098 = 2;
	/**
	 * ATTRS_010101B7_7F04014E and ATTRS_010101B7_010101E5 both start with 16843191, 16843192,
	 * 16843193, 16843194, so the constants for positions 0 to 3 have equal values in both arrays.
	 */
	public final static int INDEX_010101B7_IN_ATTRS_010101B7_7F04014E = 0;
	public final static int INDEX_7F040020_IN_ATTRS_0101011F = 1;
	public final static int INDEX_7F040102_IN_ATTRS_0101009A = 25;
	public final static int INDEX_0101011F_IN_ATTRS_01010034_01010098 = 3;
	/**
	 * 2130968645 (0x7F040045) is at 0 both in this two-entry array and in the one-entry
	 * ATTRS_7F040045.
	 */
	public final static int INDEX_7F040045_IN_ATTRS_7F040045_7F040046 = 0;
	public final static int INDEX_010101B8_IN_ATTRS_010101B7_7F04014E = 1;
	public final static int INDEX_7F04002A_IN_ATTRS_0101011F = 2;
	public final static int INDEX_7F040103_IN_ATTRS_0101009A = 26;
	public final static int INDEX_0101014F_IN_ATTRS_01010034_01010098 = 4;
	public final static int INDEX_7F040046_IN_ATTRS_7F040045_7F040046 = 1;
	public final static int INDEX_010101B9_IN_ATTRS_010101B7_7F04014E = 2;
	public final static int INDEX_7F04003A_IN_ATTRS_0101011F = 3;
	public final static int INDEX_7F040104_IN_ATTRS_0101009A = 27;
	public final static int INDEX_010101E5_IN_ATTRS_01010034_01010098 = 5;
	public final static int INDEX_010101BA_IN_ATTRS_010101B7_7F04014E = 3;
	public final static int INDEX_7F0400F4_IN_ATTRS_0101011F = 4;
	public final static int INDEX_7F040105_IN_ATTRS_0101009A = 28;
	public final static int INDEX_7F040078_IN_ATTRS_01010034_01010098 = 6;
	/**
	 * 2130968910 is 2130968576 plus 334, or 0x7F04014E, the first id after the four ids shared
	 * with ATTRS_010101B7_010101E5.
	 */
	public final static int INDEX_7F04014E_IN_ATTRS_010101B7_7F04014E = 4;
	public final static int INDEX_7F0401CF_IN_ATTRS_0101011F = 5;
	public final static int INDEX_7F040106_IN_ATTRS_0101009A = 29;
	public final static int INDEX_7F040079_IN_ATTRS_01010034_01010098 = 7;
	public final static int INDEX_7F040045_IN_ATTRS_7F040045 = 0;
	public final static int INDEX_7F040157_IN_ATTRS_010101B7_7F04014E = 5;
	public final static int INDEX_7F040130_IN_ATTRS_0101009A = 30;
	public final static int INDEX_7F04007B_IN_ATTRS_01010034_01010098 = 8;
	public final static int INDEX_7F040158_IN_ATTRS_010101B7_7F04014E = 6;
	public final static int INDEX_7F040131_IN_ATTRS_0101009A = 31;
	public final static int INDEX_7F04007D_IN_ATTRS_01010034_01010098 = 9;
	public final static int INDEX_7F04015E_IN_ATTRS_7F04015E = 0;
	public final static int INDEX_7F04015F_IN_ATTRS_010101B7_7F04014E = 7;
	public final static int INDEX_7F040132_IN_ATTRS_0101009A = 32;
	public final static int INDEX_7F04007E_IN_ATTRS_01010034_01010098 = 10;
	/**
	 * The second entry of ATTRS_7F04015E, 2130969001, is 2130968576 plus 425, or 0x7F0401A9.
	 */
	public final static int INDEX_7F0401A9_IN_ATTRS_7F04015E = 1;
	public final static int INDEX_7F040160_IN_ATTRS_010101B7_7F04014E = 8;
	public final static int INDEX_7F040133_IN_ATTRS_0101009A = 33;
	public final static int INDEX_7F04007F_IN_ATTRS_01010034_01010098 = 11;
	public final static int INDEX_7F040164_IN_ATTRS_010101B7_7F04014E = 9;
	public final static int INDEX_7F040137_IN_ATTRS_0101009A = 34;
	public final static int INDEX_7F040081_IN_ATTRS_01010034_01010098 = 12;
	public final static int INDEX_7F040138_IN_ATTRS_0101009A = 35;
	public final static int INDEX_7F040082_IN_ATTRS_01010034_01010098 = 13;
	public final static int INDEX_7F040139_IN_ATTRS_0101009A = 36;
	public final static int INDEX_7F040083_IN_ATTRS_01010034_01010098 = 14;
	public final static int INDEX_01010109_IN_ATTRS_01010109 = 0;
	public final static int INDEX_7F04006A_IN_ATTRS_7F04006A = 0;
	public final static int INDEX_7F04013A_IN_ATTRS_0101009A = 37;
	public final static int INDEX_7F040084_IN_ATTRS_01010034_01010098 = 15;
	/**
	 * ATTRS_01010109 holds 16843017 (0x01010109), then 16843264 (16842752 plus 512, or
	 * 0x01010200), then 2130968875 (0x7F04012B) at 2.
	 */
	public final static int INDEX_01010200_IN_ATTRS_01010109 = 1;
	/**
	 * 2130969231 is 2130968576 plus 655, or 0x7F04028F. It is the second of two entries in
	 * ATTRS_7F04006A.
	 */
	public final static int INDEX_7F04028F_IN_ATTRS_7F04006A = 1;
	public final static int INDEX_01010095_IN_ATTRS_01010095 = 0;
	public final static int INDEX_7F0401E5_IN_ATTRS_0101009A = 38;
	public final static int INDEX_7F0401A4_IN_ATTRS_7F0401A4 = 0;
	public final static int INDEX_7F040085_IN_ATTRS_01010034_01010098 = 16;
	public final static int INDEX_7F04012B_IN_ATTRS_01010109 = 2;
	public final static int INDEX_01010096_IN_ATTRS_01010095 = 1;
	public final static int INDEX_7F0401E6_IN_ATTRS_0101009A = 39;
	public final static int INDEX_7F0401A5_IN_ATTRS_7F0401A4 = 1;
	public final static int INDEX_7F040086_IN_ATTRS_01010034_01010098 = 17;
	/**
	 * ATTRS_7F04028F and ATTRS_7F04028F_COPY each hold only 2130969231, so index 0 reads the same
	 * id from either.
	 */
	public final static int INDEX_7F04028F_IN_ATTRS_7F04028F = 0;
	public final static int INDEX_01010097_IN_ATTRS_01010095 = 2;
	public final static int INDEX_7F0401E7_IN_ATTRS_0101009A = 40;
	public final static int INDEX_7F040087_IN_ATTRS_01010034_01010098 = 18;
	public final static int INDEX_01010098_IN_ATTRS_01010095 = 3;
	public final static int INDEX_7F0401E8_IN_ATTRS_0101009A = 41;
	public final static int INDEX_7F04008C_IN_ATTRS_01010034_01010098 = 19;
	public final static int INDEX_7F040205_IN_ATTRS_7F040205 = 0;
	public final static int INDEX_0101009A_IN_ATTRS_01010095 = 4;
	public final static int INDEX_7F0401E9_IN_ATTRS_0101009A = 42;
	public final static int INDEX_7F04008D_IN_ATTRS_01010034_01010098 = 20;
	/**
	 * ATTRS_7F040205 holds just 2130969093 and 2130969096, so 0x7F040208 is at 1.
	 */
	public final static int INDEX_7F040208_IN_ATTRS_7F040205 = 1;
	public final static int INDEX_0101009B_IN_ATTRS_01010095 = 5;
	/**
	 * Positions 43 and 44 of ATTRS_0101009A hold 0x7F040205 and 0x7F040208, so 2130969116
	 * (0x7F04021C) is at 45 after 0x7F0401E9 at 42.
	 */
	public final static int INDEX_7F04021C_IN_ATTRS_0101009A = 45;
	public final static int INDEX_7F04008E_IN_ATTRS_01010034_01010098 = 21;
	public final static int INDEX_01010161_IN_ATTRS_01010095 = 6;
	public final static int INDEX_7F04021D_IN_ATTRS_0101009A = 46;
	public final static int INDEX_7F040090_IN_ATTRS_01010034_01010098 = 22;
	public final static int INDEX_0101057F_IN_ATTRS_0101057F = 0;
	public final static int INDEX_01010162_IN_ATTRS_01010095 = 7;
	public final static int INDEX_7F04021E_IN_ATTRS_0101009A = 47;
	public final static int INDEX_7F040091_IN_ATTRS_01010034_01010098 = 23;
	/**
	 * ATTRS_0101057F is 16844159 (16842752 plus 1407, or 0x0101057F) followed by 2130969000
	 * (0x7F0401A8).
	 */
	public final static int INDEX_7F0401A8_IN_ATTRS_0101057F = 1;
	public final static int INDEX_01010163_IN_ATTRS_01010095 = 8;
	public final static int INDEX_7F04021F_IN_ATTRS_0101009A = 48;
	public final static int INDEX_7F040092_IN_ATTRS_01010034_01010098 = 24;
	public final static int INDEX_01010164_IN_ATTRS_01010095 = 9;
	public final static int INDEX_7F040220_IN_ATTRS_0101009A = 49;
	public final static int INDEX_7F040093_IN_ATTRS_01010034_01010098 = 25;
	public final static int INDEX_010101B7_IN_ATTRS_010101B7_010101E5 = 0;
	public final static int INDEX_01010034_IN_ATTRS_01010034_0101057F = 0;
	/**
	 * 16843692 is 16842752 plus 940, or 0x010103AC, at 10 in ATTRS_01010095.
	 */
	public final static int INDEX_010103AC_IN_ATTRS_01010095 = 10;
	public final static int INDEX_7F04003D_IN_ATTRS_7F04003D_7F04014D = 0;
	public final static int INDEX_7F040094_IN_ATTRS_01010034_01010098 = 26;
	public final static int INDEX_010101B8_IN_ATTRS_010101B7_010101E5 = 1;
	public final static int INDEX_0101057F_IN_ATTRS_01010034_0101057F = 1;
	/**
	 * Position 11 holds 16844165, so 2130968865 (2130968576 plus 289, or 0x7F040121) is at 12.
	 */
	public final static int INDEX_7F040121_IN_ATTRS_01010095 = 12;
	public final static int INDEX_01010034_IN_ATTRS_01010034_7F0400FE = 0;
	public final static int INDEX_7F0400F4_IN_ATTRS_7F04003D_7F04014D = 1;
	public final static int INDEX_7F040095_IN_ATTRS_01010034_01010098 = 27;
	public final static int INDEX_010101B9_IN_ATTRS_010101B7_010101E5 = 2;
	/**
	 * ATTRS_01010034_0101057F is ATTRS_0101057F with 16842804 (0x01010034) placed in front, so
	 * 0x7F0401A8 is at 2 here and at 1 there.
	 */
	public final static int INDEX_7F0401A8_IN_ATTRS_01010034_0101057F = 2;
	/**
	 * Position 13 holds 2130968873, so 2130969169 (2130968576 plus 593, or 0x7F040251) is at 14.
	 */
	public final static int INDEX_7F040251_IN_ATTRS_01010095 = 14;
	public final static int INDEX_7F0400FE_IN_ATTRS_01010034_7F0400FE = 1;
	public final static int INDEX_7F04014D_IN_ATTRS_7F04003D_7F04014D = 2;
	public final static int INDEX_7F040096_IN_ATTRS_01010034_01010098 = 28;
	public final static int INDEX_010101BA_IN_ATTRS_010101B7_010101E5 = 3;
	/**
	 * ATTRS_01010034_7F0400FE holds 0x01010034, then 2130968830 (0x7F0400FE), then 2130968831
	 * (0x7F0400FF) at 2.
	 */
	public final static int INDEX_7F0400FF_IN_ATTRS_01010034_7F0400FE = 2;
	/**
	 * The 29 ids start 2130968628 (0x7F040034) and 2130968635, the same two that open
	 * ATTRS_7F040034_7F040098. This array's third id, 2130968636, is 0x7F04003C, which gives the
	 * second part of the name. Like every array below, it is declared final, which fixes only the
	 * reference: its elements can still be written, and the INDEX constants depend on the listed
	 * order.
	 */
	public final static int[] ATTRS_7F040034_7F04003C = new int[] {
		2130968628,
		2130968635,
		2130968636,
		2130968760,
		2130968761,
		2130968762,
		2130968763,
		2130968764,
		2130968765,
		2130968791,
		2130968800,
		2130968801,
		2130968820,
		2130968879,
		2130968885,
		2130968891,
		2130968892,
		2130968894,
		2130968904,
		2130968917,
		2130969017,
		2130969049,
		2130969068,
		2130969072,
		2130969073,
		2130969134,
		2130969137,
		2130969209,
		2130969219
	};
	/**
	 * 16842931 is 16842752 plus 179, or 0x010100B3. That is also the first id of
	 * ATTRS_010100B3_7F04016A and ATTRS_010100B3_010100F4.
	 */
	public final static int[] ATTRS_010100B3 = new int[] {
		16842931
	};
	/**
	 * 16843071 is 0x0101013F. ATTRS_0101013F_01010140 begins with the same id and then adds
	 * 16843072 (0x01010140).
	 */
	public final static int[] ATTRS_0101013F = new int[] {
		16843071
	};
	/**
	 * Has length zero, so any index read throws ArrayIndexOutOfBoundsException.
	 */
	public final static int[] ATTRS_EMPTY = new int[] {};
	/**
	 * Shares its first two ids with ATTRS_7F040034_7F04003C, then has 2130968728 (2130968576 plus
	 * 152, or 0x7F040098) at 2.
	 */
	public final static int[] ATTRS_7F040034_7F040098 = new int[] {
		2130968628,
		2130968635,
		2130968728,
		2130968879,
		2130969137,
		2130969219
	};
	public final static int[] ATTRS_7F040107 = new int[] {
		2130968839,
		2130968905
	};
	/**
	 * One 0x0101 id, 16842994 (0x010100F2), is followed by seven 0x7F04 ids.
	 */
	public final static int[] ATTRS_010100F2 = new int[] {
		16842994,
		2130968678,
		2130968679,
		2130969006,
		2130969007,
		2130969046,
		2130969102,
		2130969104
	};
	/**
	 * Holds the same six ids in the same order as ATTRS_0101011C_COPY. Each `new int[]` makes its
	 * own object, so == between the two is false while java.util.Arrays.equals is true.
	 */
	public final static int[] ATTRS_0101011C = new int[] {
		16843036,
		16843156,
		16843157,
		16843158,
		16843532,
		16843533
	};
	/**
	 * 16842960 is 0x010100D0 and 16843161 is 0x01010199. ATTRS_010100D0_010100F2 starts with the
	 * same id and then has 0x010100F2.
	 */
	public final static int[] ATTRS_010100D0_01010199 = new int[] {
		16842960,
		16843161
	};
	/**
	 * Opens with 16843161, the single id of ATTRS_01010199, then 16843849 (16842752 plus 1097, or
	 * 0x01010449).
	 */
	public final static int[] ATTRS_01010199_01010449 = new int[] {
		16843161,
		16843849,
		16843850,
		16843851
	};
	/**
	 * Three arrays start with 16842964 (0x010100D4). They differ at the second id: 0x0101048F
	 * here, 0x010100DD at 890 and 0x7F04003D at 1171.
	 */
	public final static int[] ATTRS_010100D4_0101048F = new int[] {
		16842964,
		16843919,
		16844096,
		2130968820,
		2130968840,
		2130968998,
		2130968999,
		2130969128
	};
	/**
	 * 2130969122 is 2130968576 plus 546, or 0x7F040222. ATTRS_7F040221 holds only the id one below
	 * it.
	 */
	public final static int[] ATTRS_7F040222 = new int[] {
		2130969122,
		2130969123,
		2130969125,
		2130969126
	};
	/**
	 * 2130968996 is 0x7F0401A4 and 2130968997 is 0x7F0401A5, at positions 0 and 1.
	 */
	public final static int[] ATTRS_7F0401A4 = new int[] {
		2130968996,
		2130968997
	};
	public final static int[] ATTRS_01010119 = new int[] {
		16843033,
		2130969114,
		2130969207,
		2130969208
	};
	public final static int[] ATTRS_01010142 = new int[] {
		16843074,
		2130969204,
		2130969205,
		2130969206
	};
	public final static int[] ATTRS_01010034_0101016D = new int[] {
		16842804,
		16843117,
		16843118,
		16843119,
		16843120,
		16843666,
		16843667
	};
	public final static int[] ATTRS_01010034_7F04002F = new int[] {
		16842804,
		2130968623,
		2130968624,
		2130968625,
		2130968626,
		2130968627,
		2130968805,
		2130968806,
		2130968807,
		2130968808,
		2130968810,
		2130968811,
		2130968812,
		2130968813,
		2130968862,
		2130968865,
		2130968873,
		2130968935,
		2130969000,
		2130969169,
		2130969196
	};
	/**
	 * The largest table, with 125 ids. Its second id, 16842926 (0x010100AE), is also the first id
	 * of ATTRS_010100AE.
	 */
	public final static int[] ATTRS_01010057 = new int[] {
		16842839,
		16842926,
		2130968576,
		2130968577,
		2130968578,
		2130968579,
		2130968580,
		2130968581,
		2130968582,
		2130968583,
		2130968584,
		2130968585,
		2130968586,
		2130968587,
		2130968588,
		2130968590,
		2130968591,
		2130968592,
		2130968593,
		2130968594,
		2130968595,
		2130968596,
		2130968597,
		2130968598,
		2130968599,
		2130968600,
		2130968601,
		2130968602,
		2130968603,
		2130968604,
		2130968605,
		2130968606,
		2130968610,
		2130968611,
		2130968612,
		2130968613,
		2130968614,
		2130968622,
		2130968656,
		2130968671,
		2130968672,
		2130968673,
		2130968674,
		2130968675,
		2130968680,
		2130968681,
		2130968693,
		2130968700,
		2130968734,
		2130968735,
		2130968736,
		2130968737,
		2130968738,
		2130968739,
		2130968740,
		2130968747,
		2130968748,
		2130968754,
		2130968772,
		2130968797,
		2130968798,
		2130968799,
		2130968802,
		2130968804,
		2130968815,
		2130968816,
		2130968817,
		2130968818,
		2130968819,
		2130968891,
		2130968903,
		2130969002,
		2130969003,
		2130969004,
		2130969005,
		2130969008,
		2130969009,
		2130969010,
		2130969011,
		2130969012,
		2130969013,
		2130969014,
		2130969015,
		2130969016,
		2130969058,
		2130969059,
		2130969060,
		2130969067,
		2130969069,
		2130969076,
		2130969078,
		2130969079,
		2130969080,
		2130969089,
		2130969090,
		2130969091,
		2130969092,
		2130969111,
		2130969112,
		2130969141,
		2130969180,
		2130969182,
		2130969183,
		2130969184,
		2130969186,
		2130969187,
		2130969188,
		2130969189,
		2130969192,
		2130969193,
		2130969221,
		2130969222,
		2130969223,
		2130969224,
		2130969232,
		2130969234,
		2130969235,
		2130969236,
		2130969237,
		2130969238,
		2130969239,
		2130969240,
		2130969241,
		2130969242,
		2130969243
	};
	public final static int[] ATTRS_7F040035 = new int[] {
		2130968629,
		2130968639,
		2130968641,
		2130969041,
		2130969051
	};
	/**
	 * Matches ATTRS_7F04003D_7F04014D in its first two ids, 0x7F04003D and 0x7F0400F4. It then has
	 * 2130968850 (0x7F040112) where that array has 0x7F04014D.
	 */
	public final static int[] ATTRS_7F04003D_7F040112 = new int[] {
		2130968637,
		2130968820,
		2130968850,
		2130968851,
		2130968852,
		2130968853,
		2130968854,
		2130968886
	};
	/**
	 * Has 12 entries, and index constants cover each position from 0 to 11.
	 */
	public final static int[] ATTRS_7F04003D_7F04014D = new int[] {
		2130968637,
		2130968820,
		2130968909,
		2130968912,
		2130968914,
		2130968915,
		2130968918,
		2130968930,
		2130968931,
		2130968932,
		2130968934,
		2130969044
	};
	/**
	 * Of its 11 ids, index constants name positions 0 to 9. Position 10 holds 2130969096.
	 */
	public final static int[] ATTRS_01010440 = new int[] {
		16843840,
		2130968637,
		2130968647,
		2130968648,
		2130968649,
		2130968650,
		2130968652,
		2130968653,
		2130968654,
		2130969093,
		2130969096
	};
	public final static int[] ATTRS_7F040027 = new int[] {
		2130968615
	};
	/**
	 * The two leading 0x0101 ids are followed by eleven 0x7F04 ids.
	 */
	public final static int[] ATTRS_0101013F_01010140 = new int[] {
		16843071,
		16843072,
		2130968684,
		2130968685,
		2130968686,
		2130968688,
		2130968689,
		2130968690,
		2130968766,
		2130968767,
		2130968768,
		2130968769,
		2130968770
	};
	/**
	 * Has 40 entries. Its six 0x0101 ids at positions 0 to 5 come before the 0x7F04 ids, and the
	 * values rise throughout.
	 */
	public final static int[] ATTRS_01010034_01010098 = new int[] {
		16842804,
		16842904,
		16842923,
		16843039,
		16843087,
		16843237,
		2130968696,
		2130968697,
		2130968699,
		2130968701,
		2130968702,
		2130968703,
		2130968705,
		2130968706,
		2130968707,
		2130968708,
		2130968709,
		2130968710,
		2130968711,
		2130968716,
		2130968717,
		2130968718,
		2130968720,
		2130968721,
		2130968722,
		2130968723,
		2130968724,
		2130968725,
		2130968726,
		2130968727,
		2130968832,
		2130968884,
		2130968895,
		2130968899,
		2130969083,
		2130969093,
		2130969096,
		2130969100,
		2130969194,
		2130969197
	};
	/**
	 * ATTRS_7F040076 ends with the same id, 2130969106 (0x7F040212), that sits here at 5.
	 */
	public final static int[] ATTRS_7F040077 = new int[] {
		2130968695,
		2130968712,
		2130968713,
		2130968714,
		2130969105,
		2130969106
	};
	public final static int[] ATTRS_7F04009B = new int[] {
		2130968731,
		2130968732,
		2130968771,
		2130968841,
		2130968842,
		2130968843,
		2130968844,
		2130968845,
		2130968846,
		2130968847,
		2130969084,
		2130969086,
		2130969129,
		2130969209,
		2130969210,
		2130969220
	};
	public final static int[] ATTRS_7F04016D = new int[] {
		2130968941,
		2130968942
	};
	/**
	 * ATTRS_010101A5_01010514 shares the first id 16843173 (0x010101A5). It then has 16844052
	 * (0x01010514) instead of 16843551 (0x0101031F).
	 */
	public final static int[] ATTRS_010101A5_0101031F = new int[] {
		16843173,
		16843551,
		2130968616
	};
	public final static int[] ATTRS_01010107 = new int[] {
		16843015,
		2130968676,
		2130968682,
		2130968683
	};
	public final static int[] ATTRS_7F040165 = new int[] {
		2130968933,
		2130969127
	};
	/**
	 * 2130968938 is 2130968576 plus 362, or 0x7F04016A, the second id after the shared 0x010100B3.
	 */
	public final static int[] ATTRS_010100B3_7F04016A = new int[] {
		16842931,
		2130968938,
		2130968939,
		2130968940,
		2130968984,
		2130968993,
		2130968994
	};
	public final static int[] ATTRS_7F04002C = new int[] {
		2130968620,
		2130968621,
		2130968642,
		2130968733,
		2130968809,
		2130968876,
		2130969110,
		2130969200
	};
	public final static int[] ATTRS_7F0400F4 = new int[] {
		2130968820,
		2130968848,
		2130968884,
		2130969100,
		2130969103
	};
	/**
	 * 2130968645 and 2130968646 are 0x7F040045 and 0x7F040046. The first alone forms
	 * ATTRS_7F040045.
	 */
	public final static int[] ATTRS_7F040045_7F040046 = new int[] {
		2130968645,
		2130968646
	};
	/**
	 * Parts from the other 0x7F04003D arrays at its second id, 2130968638 (0x7F04003E).
	 */
	public final static int[] ATTRS_7F04003D_7F04003E = new int[] {
		2130968637,
		2130968638,
		2130968655,
		2130968820,
		2130968832,
		2130968855,
		2130968856,
		2130968884,
		2130968893,
		2130969042,
		2130969071,
		2130969083,
		2130969093,
		2130969096,
		2130969100,
		2130969230
	};
	public final static int[] ATTRS_7F040045 = new int[] {
		2130968645
	};
	public final static int[] ATTRS_7F04015E = new int[] {
		2130968926,
		2130969001
	};
	public final static int[] ATTRS_7F040122 = new int[] {
		2130968866,
		2130968867,
		2130968868,
		2130968869,
		2130968870,
		2130968871
	};
	/**
	 * 16844082 is 16842752 plus 1330, or 0x01010532.
	 */
	public final static int[] ATTRS_01010532 = new int[] {
		16844082,
		16844083,
		16844095,
		16844143,
		16844144,
		2130968864,
		2130968872,
		2130968873,
		2130968874,
		2130969229
	};
	public final static int[] ATTRS_01010109 = new int[] {
		16843017,
		16843264,
		2130968875
	};
	public final static int[] ATTRS_0101019D = new int[] {
		16843165,
		16843166,
		16843169,
		16843170,
		16843171,
		16843172,
		16843265,
		16843275,
		16844048,
		16844049,
		16844050,
		16844051
	};
	public final static int[] ATTRS_010101A5_01010514 = new int[] {
		16843173,
		16844052
	};
	/**
	 * ATTRS_010100AF_01010140 shares the first id 16842927 (0x010100AF). At position 1 it has
	 * 16843072 (0x01010140) instead of 16842948 (0x010100C4).
	 */
	public final static int[] ATTRS_010100AF_010100C4 = new int[] {
		16842927,
		16842948,
		16843046,
		16843047,
		16843048,
		2130968801,
		2130968803,
		2130969043,
		2130969099
	};
	public final static int[] ATTRS_010100B3_010100F4 = new int[] {
		16842931,
		16842996,
		16842997,
		16843137
	};
	public final static int[] ATTRS_010102AC = new int[] {
		16843436,
		16843437
	};
	public final static int[] ATTRS_7F040036 = new int[] {
		2130968630,
		2130968631,
		2130968632,
		2130968633
	};
	public final static int[] ATTRS_7F0401BB = new int[] {
		2130969019,
		2130969020,
		2130969021,
		2130969022,
		2130969023
	};
	/**
	 * Has 20 ids. Positions 0 to 3 match ATTRS_010101B7_7F04014E, and position 4 holds 16843237
	 * (0x010101E5).
	 */
	public final static int[] ATTRS_010101B7_010101E5 = new int[] {
		16843191,
		16843192,
		16843193,
		16843194,
		16843237,
		2130968637,
		2130968638,
		2130968779,
		2130968820,
		2130968894,
		2130968896,
		2130968897,
		2130968898,
		2130968900,
		2130968901,
		2130969083,
		2130969093,
		2130969096,
		2130969130,
		2130969131
	};
	public final static int[] ATTRS_7F040076 = new int[] {
		2130968694,
		2130969106
	};
	/**
	 * Only positions 1 to 8 have index constants. Position 0 holds 16843277 (0x0101020D).
	 */
	public final static int[] ATTRS_0101020D = new int[] {
		16843277,
		2130968792,
		2130968793,
		2130968794,
		2130968795,
		2130969077,
		2130969244,
		2130969245,
		2130969246
	};
	public final static int[] ATTRS_010101B7_7F04014E = new int[] {
		16843191,
		16843192,
		16843193,
		16843194,
		2130968910,
		2130968919,
		2130968920,
		2130968927,
		2130968928,
		2130968932
	};
	public final static int[] ATTRS_010101E5 = new int[] {
		16843237,
		2130968687,
		2130968696,
		2130968698,
		2130969083,
		2130969093,
		2130969096,
		2130969124,
		2130969130,
		2130969131
	};
	public final static int[] ATTRS_7F04006A = new int[] {
		2130968682,
		2130969231
	};
	/**
	 * Holds the same single id as ATTRS_7F04028F_COPY, but as a separate array object.
	 */
	public final static int[] ATTRS_7F04028F = new int[] {
		2130969231
	};
	public final static int[] ATTRS_7F040205 = new int[] {
		2130969093,
		2130969096
	};
	public final static int[] ATTRS_0101057F = new int[] {
		16844159,
		2130969000
	};
	public final static int[] ATTRS_01010034_0101057F = new int[] {
		16842804,
		16844159,
		2130969000
	};
	public final static int[] ATTRS_0101000E = new int[] {
		16842766,
		16842960,
		16843156,
		16843230,
		16843231,
		16843232
	};
	/**
	 * Begins with 16842754 (0x01010002) and then 16842766 (0x0101000E), the first id of
	 * ATTRS_0101000E. ATTRS_01010002_010100F2 shares the first id and has 0x010100F2 second.
	 */
	public final static int[] ATTRS_01010002_0101000E = new int[] {
		16842754,
		16842766,
		16842960,
		16843014,
		16843156,
		16843230,
		16843231,
		16843233,
		16843234,
		16843235,
		16843236,
		16843237,
		16843375,
		2130968589,
		2130968607,
		2130968609,
		2130968617,
		2130968759,
		2130968900,
		2130968901,
		2130969052,
		2130969098,
		2130969225
	};
	public final static int[] ATTRS_010100AE = new int[] {
		16842926,
		16843052,
		16843053,
		16843054,
		16843055,
		16843056,
		16843057,
		2130969070,
		2130969132
	};
	/**
	 * Shares 16842964 with two other arrays, then has 16842973 (16842752 plus 221, or 0x010100DD).
	 */
	public final static int[] ATTRS_010100D4_010100DD = new int[] {
		16842964,
		16842973,
		16843039,
		2130968820,
		2130968878,
		2130968909,
		2130968911,
		2130968913,
		2130968914,
		2130968915,
		2130968916,
		2130968919,
		2130968920,
		2130968921,
		2130968922,
		2130968923,
		2130968924,
		2130968925,
		2130968929,
		2130968932,
		2130969044
	};
	public final static int[] ATTRS_01010176 = new int[] {
		16843126,
		16843465,
		2130969053
	};
	public final static int[] ATTRS_7F040221 = new int[] {
		2130969121
	};
	public final static int[] ATTRS_7F0401DE = new int[] {
		2130969054,
		2130969057
	};
	/**
	 * Its first id, 16842948 (0x010100C4), is the only id of ATTRS_010100C4. The second, 16842987,
	 * is 0x010100EB.
	 */
	public final static int[] ATTRS_010100C4_010100EB = new int[] {
		16842948,
		16842987,
		16842993,
		2130968857,
		2130968858,
		2130968859,
		2130968860,
		2130968861,
		2130968937,
		2130969082,
		2130969109,
		2130969115
	};
	public final static int[] ATTRS_7F04014A = new int[] {
		2130968906
	};
	public final static int[] ATTRS_7F04004B = new int[] {
		2130968651
	};
	public final static int[] ATTRS_010100DA = new int[] {
		16842970,
		16843039,
		16843296,
		16843364,
		2130968721,
		2130968755,
		2130968796,
		2130968877,
		2130968902,
		2130968936,
		2130969074,
		2130969075,
		2130969087,
		2130969088,
		2130969133,
		2130969138,
		2130969233
	};
	/**
	 * Holds ids 0x7F0400C6 through 0x7F0400D0 except 0x7F0400CB, which is why index constants 5 to
	 * 9 are one below the id's offset from 0xC6.
	 */
	public final static int[] ATTRS_7F0400C6 = new int[] {
		2130968774,
		2130968775,
		2130968776,
		2130968777,
		2130968778,
		2130968780,
		2130968781,
		2130968782,
		2130968783,
		2130968784
	};
	public final static int[] ATTRS_7F040213 = new int[] {
		2130969107,
		2130969108
	};
	/**
	 * Position 5 holds 2130969039, which is 2130968576 plus 463, or 0x7F0401CF.
	 */
	public final static int[] ATTRS_0101011F = new int[] {
		16843039,
		2130968608,
		2130968618,
		2130968634,
		2130968820,
		2130969039
	};
	public final static int[] ATTRS_010100B2 = new int[] {
		16842930,
		16843126,
		16843131,
		16843362,
		2130969068
	};
	public final static int[] ATTRS_0101011C_COPY = new int[] {
		16843036,
		16843156,
		16843157,
		16843158,
		16843532,
		16843533
	};
	public final static int[] ATTRS_01010199 = new int[] {
		16843161
	};
	public final static int[] ATTRS_01010124 = new int[] {
		16843044,
		16843045,
		16843074,
		2130969101,
		2130969113,
		2130969139,
		2130969140,
		2130969142,
		2130969201,
		2130969202,
		2130969203,
		2130969226,
		2130969227,
		2130969228
	};
	public final static int[] ATTRS_7F04028F_COPY = new int[] {
		2130969231
	};
	/**
	 * Three 0x0101 ids: 0x01010002, 0x010100F2 and 16843087 (0x0101014F).
	 */
	public final static int[] ATTRS_01010002_010100F2 = new int[] {
		16842754,
		16842994,
		16843087
	};
	/**
	 * Has 25 ids. 2130969143 (0x7F040237) to 2130969164 run without a break, then 2130969166 to
	 * 2130969168 follow.
	 */
	public final static int[] ATTRS_7F040237 = new int[] {
		2130969143,
		2130969144,
		2130969145,
		2130969146,
		2130969147,
		2130969148,
		2130969149,
		2130969150,
		2130969151,
		2130969152,
		2130969153,
		2130969154,
		2130969155,
		2130969156,
		2130969157,
		2130969158,
		2130969159,
		2130969160,
		2130969161,
		2130969162,
		2130969163,
		2130969164,
		2130969166,
		2130969167,
		2130969168
	};
	/**
	 * Has 16 ids, with index constants for positions 0 to 10, 12 and 14.
	 */
	public final static int[] ATTRS_01010095 = new int[] {
		16842901,
		16842902,
		16842903,
		16842904,
		16842906,
		16842907,
		16843105,
		16843106,
		16843107,
		16843108,
		16843692,
		16844165,
		2130968865,
		2130968873,
		2130969169,
		2130969196
	};
	/**
	 * Has 50 ids. Index constants cover 0 to 42 and 45 to 49, and positions 43 and 44 hold
	 * 2130969093 and 2130969096.
	 */
	public final static int[] ATTRS_0101009A = new int[] {
		16842906,
		16843088,
		2130968661,
		2130968662,
		2130968663,
		2130968664,
		2130968665,
		2130968666,
		2130968667,
		2130968668,
		2130968669,
		2130968670,
		2130968785,
		2130968786,
		2130968787,
		2130968788,
		2130968789,
		2130968790,
		2130968824,
		2130968825,
		2130968826,
		2130968827,
		2130968828,
		2130968829,
		2130968833,
		2130968834,
		2130968835,
		2130968836,
		2130968837,
		2130968838,
		2130968880,
		2130968881,
		2130968882,
		2130968883,
		2130968887,
		2130968888,
		2130968889,
		2130968890,
		2130969061,
		2130969062,
		2130969063,
		2130969064,
		2130969065,
		2130969093,
		2130969096,
		2130969116,
		2130969117,
		2130969118,
		2130969119,
		2130969120
	};
	/**
	 * 2130968830 and 2130968831 are 0x7F0400FE and 0x7F0400FF, after the leading 0x01010034.
	 */
	public final static int[] ATTRS_01010034_7F0400FE = new int[] {
		16842804,
		2130968830,
		2130968831
	};
	/**
	 * Its second id, 16843072 (0x01010140), is where it parts from ATTRS_010100AF_010100C4.
	 */
	public final static int[] ATTRS_010100AF_01010140 = new int[] {
		16842927,
		16843072,
		2130968677,
		2130968729,
		2130968730,
		2130968760,
		2130968761,
		2130968762,
		2130968763,
		2130968764,
		2130968765,
		2130969017,
		2130969018,
		2130969040,
		2130969044,
		2130969047,
		2130969048,
		2130969068,
		2130969134,
		2130969135,
		2130969136,
		2130969209,
		2130969211,
		2130969212,
		2130969213,
		2130969214,
		2130969215,
		2130969216,
		2130969217,
		2130969218
	};
	/**
	 * 16842752 is exactly 0x01010000, the lowest id in the class.
	 */
	public final static int[] ATTRS_01010000 = new int[] {
		16842752,
		16842970,
		2130969055,
		2130969056,
		2130969198
	};
	/**
	 * After 0x010100D4 come 2130968637 (0x7F04003D) and 2130968638 (0x7F04003E).
	 */
	public final static int[] ATTRS_010100D4_7F04003D = new int[] {
		16842964,
		2130968637,
		2130968638
	};
	public final static int[] ATTRS_010100C4 = new int[] {
		16842948
	};
	/**
	 * 16842960 (0x010100D0), then 16842994 (0x010100F2), where it parts from
	 * ATTRS_010100D0_01010199, then 16842995.
	 */
	public final static int[] ATTRS_010100D0_010100F2 = new int[] {
		16842960,
		16842994,
		16842995
	};
}
