/*
 * Zero-based int positions and int arrays of attribute ids, with no methods and no state beyond
 * static final fields. A position is only meaningful against an array whose length is greater than
 * it. The same id often sits at different positions in different arrays, so a position cannot be
 * reused for another list without checking. The int positions are compile-time constants that get
 * copied into the code that reads them. The arrays are built once, when the class is initialized;
 * their references are final, but their elements can still be written.
 */
package app.resources;

/**
 * Styled attribute tables: each int[] lists attribute resource ids, and the int
 * constants are positions inside those lists.
 */
public final class ResourceIds {
	/**
	 * 0x15 is 21, the 22nd slot, so the list it is read against needs at least 22 entries. For
	 * example, position 21 in attrIdList001 holds 2130903892.
	 */
	public static final int attrIndex001 = 0x15;

	/**
	 * Position 3 is past the end of three-entry lists such as attrIdList013 and attrIdList028,
	 * whose last slot is 2. Reading it there throws ArrayIndexOutOfBoundsException rather than
	 * returning a default.
	 */
	public static final int attrIndex002 = 0x3;

	/**
	 * A static final int set from a literal is a constant variable, so javac copies the value 7
	 * into every class that reads it. After a change here, those classes keep the old number until
	 * they are recompiled too. Reading it also does not initialize this class.
	 */
	public static final int attrIndex003 = 0x7;

	/**
	 * 0x1a is 26, so only a list of 27 or more entries has this slot.
	 */
	public static final int attrIndex004 = 0x1a;

	/**
	 * 0x21 is 33, so the list needs 34 entries. attrIdList001, with 29 entries and a last position
	 * of 0x1c (28), is too short for it.
	 */
	public static final int attrIndex005 = 0x21;

	public static final int attrIndex006 = 0x16;

	public static final int attrIndex007 = 0x4;

	public static final int attrIndex008 = 0x8;

	/**
	 * Position 0 is the first entry. Every array here has one except the empty attrIdList004,
	 * where even index 0 is out of range.
	 */
	public static final int attrIndex009 = 0x0;

	public static final int attrIndex010 = 0x1b;

	public static final int attrIndex011 = 0x22;

	public static final int attrIndex012 = 0x17;

	public static final int attrIndex013 = 0x5;

	public static final int attrIndex014 = 0x9;

	public static final int attrIndex015 = 0x1;

	/**
	 * 0x1e is 30, which needs a list of at least 31 entries.
	 */
	public static final int attrIndex016 = 0x1e;

	public static final int attrIndex017 = 0x23;

	public static final int attrIndex018 = 0x18;

	public static final int attrIndex019 = 0xa;

	public static final int attrIndex020 = 0x2;

	public static final int attrIndex021 = 0x1f;

	/**
	 * The value 0x0 recurs across many of these constants because each position counts from the
	 * start of its own array, not from a shared base. Equal values therefore say nothing about the
	 * ids they select.
	 */
	public static final int attrIndex022 = 0x0;

	public static final int attrIndex023 = 0x24;

	public static final int attrIndex024 = 0x19;

	public static final int attrIndex025 = 0x0;

	public static final int attrIndex026 = 0xb;

	public static final int attrIndex027 = 0x20;

	public static final int attrIndex028 = 0x1;

	public static final int attrIndex029 = 0x25;

	public static final int attrIndex030 = 0x1a;

	public static final int attrIndex031 = 0x1;

	public static final int attrIndex032 = 0xc;

	public static final int attrIndex033 = 0x0;

	public static final int attrIndex034 = 0x21;

	public static final int attrIndex035 = 0x2;

	public static final int attrIndex036 = 0x26;

	public static final int attrIndex037 = 0x1b;

	public static final int attrIndex038 = 0xd;

	public static final int attrIndex039 = 0x1;

	public static final int attrIndex040 = 0x22;

	public static final int attrIndex041 = 0x3;

	public static final int attrIndex042 = 0x27;

	public static final int attrIndex043 = 0x1c;

	public static final int attrIndex044 = 0xe;

	public static final int attrIndex045 = 0x4;

	/**
	 * 0x28 is 40. In attrIdList035, for instance, that slot holds 2130903517.
	 */
	public static final int attrIndex046 = 0x28;

	public static final int attrIndex047 = 0x0;

	public static final int attrIndex048 = 0x1d;

	public static final int attrIndex049 = 0x0;

	public static final int attrIndex050 = 0xf;

	public static final int attrIndex051 = 0x0;

	public static final int attrIndex052 = 0x5;

	public static final int attrIndex053 = 0x29;

	public static final int attrIndex054 = 0x1;

	public static final int attrIndex055 = 0x1e;

	public static final int attrIndex056 = 0x10;

	public static final int attrIndex057 = 0x1;

	public static final int attrIndex058 = 0x6;

	public static final int attrIndex059 = 0x2a;

	public static final int attrIndex060 = 0x2;

	public static final int attrIndex061 = 0x1f;

	public static final int attrIndex062 = 0x0;

	public static final int attrIndex063 = 0x13;

	public static final int attrIndex064 = 0x2;

	/**
	 * Position 7 is exactly the last slot of the eight-entry attrIdList007, which holds
	 * 2130904022. A value of 8 would already overrun that list.
	 */
	public static final int attrIndex065 = 0x7;

	public static final int attrIndex066 = 0x2b;

	public static final int attrIndex067 = 0x3;

	public static final int attrIndex068 = 0x20;

	public static final int attrIndex069 = 0x1;

	public static final int attrIndex070 = 0x14;

	public static final int attrIndex071 = 0x3;

	public static final int attrIndex072 = 0x8;

	public static final int attrIndex073 = 0x2c;

	public static final int attrIndex074 = 0x4;

	public static final int attrIndex075 = 0x21;

	public static final int attrIndex076 = 0x4;

	public static final int attrIndex077 = 0x9;

	/**
	 * 0x2d is 45, so the list needs at least 46 entries.
	 */
	public static final int attrIndex078 = 0x2d;

	public static final int attrIndex079 = 0x5;

	public static final int attrIndex080 = 0x22;

	public static final int attrIndex081 = 0x0;

	public static final int attrIndex082 = 0x0;

	public static final int attrIndex083 = 0xa;

	public static final int attrIndex084 = 0x2e;

	public static final int attrIndex085 = 0x6;

	public static final int attrIndex086 = 0x23;

	public static final int attrIndex087 = 0x1;

	public static final int attrIndex088 = 0xc;

	public static final int attrIndex089 = 0x2f;

	public static final int attrIndex090 = 0x7;

	public static final int attrIndex091 = 0x24;

	public static final int attrIndex092 = 0x0;

	public static final int attrIndex093 = 0x2;

	public static final int attrIndex094 = 0xe;

	public static final int attrIndex095 = 0x30;

	public static final int attrIndex096 = 0x8;

	public static final int attrIndex097 = 0x25;

	public static final int attrIndex098 = 0x1;

	/**
	 * 0x31 is 49, the 50th slot.
	 */
	public static final int attrIndex099 = 0x31;

	public static final int attrIndex100 = 0x9;

	public static final int attrIndex101 = 0x27;

	public static final int attrIndex102 = 0x2;

	public static final int attrIndex103 = 0x1;

	public static final int attrIndex104 = 0x0;

	public static final int attrIndex105 = 0x32;

	public static final int attrIndex106 = 0xa;

	public static final int attrIndex107 = 0x28;

	public static final int attrIndex108 = 0x2;

	public static final int attrIndex109 = 0x0;

	public static final int attrIndex110 = 0x33;

	public static final int attrIndex111 = 0xb;

	public static final int attrIndex112 = 0x29;

	public static final int attrIndex113 = 0x3;

	public static final int attrIndex114 = 0x0;

	public static final int attrIndex115 = 0x34;

	public static final int attrIndex116 = 0xc;

	public static final int attrIndex117 = 0x4;

	public static final int attrIndex118 = 0x0;

	public static final int attrIndex119 = 0x1;

	/**
	 * 0x35 is 53, so only lists of 54 or more ids can be read with it.
	 */
	public static final int attrIndex120 = 0x35;

	public static final int attrIndex121 = 0xd;

	public static final int attrIndex122 = 0x0;

	public static final int attrIndex123 = 0x6;

	public static final int attrIndex124 = 0x2;

	public static final int attrIndex125 = 0x36;

	public static final int attrIndex126 = 0xe;

	public static final int attrIndex127 = 0x1;

	public static final int attrIndex128 = 0x7;

	public static final int attrIndex129 = 0x3;

	public static final int attrIndex130 = 0x37;

	public static final int attrIndex131 = 0xf;

	public static final int attrIndex132 = 0x2;

	public static final int attrIndex133 = 0x8;

	public static final int attrIndex134 = 0x0;

	public static final int attrIndex135 = 0x4;

	/**
	 * 0x38 is 56, the 57th slot.
	 */
	public static final int attrIndex136 = 0x38;

	public static final int attrIndex137 = 0x10;

	public static final int attrIndex138 = 0x3;

	public static final int attrIndex139 = 0x9;

	public static final int attrIndex140 = 0x1;

	public static final int attrIndex141 = 0x5;

	/**
	 * 0x3b is 59, so the list must hold at least 60 ids. No check here ties a value to a list
	 * length; an out-of-range read fails only when it happens.
	 */
	public static final int attrIndex142 = 0x3b;

	public static final int attrIndex143 = 0x11;

	public static final int attrIndex144 = 0x4;

	public static final int attrIndex145 = 0x2;

	public static final int attrIndex146 = 0x6;

	public static final int attrIndex147 = 0x3c;

	public static final int attrIndex148 = 0x12;

	public static final int attrIndex149 = 0x5;

	public static final int attrIndex150 = 0x0;

	public static final int attrIndex151 = 0x0;

	public static final int attrIndex152 = 0x3;

	public static final int attrIndex153 = 0x7;

	public static final int attrIndex154 = 0x3d;

	public static final int attrIndex155 = 0x13;

	public static final int attrIndex156 = 0x6;

	public static final int attrIndex157 = 0x1;

	public static final int attrIndex158 = 0x1;

	public static final int attrIndex159 = 0x4;

	public static final int attrIndex160 = 0x8;

	public static final int attrIndex161 = 0x3e;

	public static final int attrIndex162 = 0x14;

	public static final int attrIndex163 = 0x2;

	public static final int attrIndex164 = 0x2;

	public static final int attrIndex165 = 0x5;

	public static final int attrIndex166 = 0x9;

	public static final int attrIndex167 = 0x3f;

	public static final int attrIndex168 = 0x3;

	public static final int attrIndex169 = 0x3;

	public static final int attrIndex170 = 0x6;

	public static final int attrIndex171 = 0xa;

	/**
	 * 0x40 is 64, the 65th slot.
	 */
	public static final int attrIndex172 = 0x40;

	public static final int attrIndex173 = 0x0;

	public static final int attrIndex174 = 0x4;

	public static final int attrIndex175 = 0x4;

	public static final int attrIndex176 = 0x7;

	public static final int attrIndex177 = 0xb;

	public static final int attrIndex178 = 0x41;

	public static final int attrIndex179 = 0x1;

	public static final int attrIndex180 = 0x5;

	public static final int attrIndex181 = 0x5;

	public static final int attrIndex182 = 0x8;

	public static final int attrIndex183 = 0xc;

	/**
	 * 0x42, which is 66, is the largest position in the class, so it needs an array of 67 or more
	 * entries. attrIdList018, with well over a hundred ids, is long enough.
	 */
	public static final int attrIndex184 = 0x42;

	public static final int attrIndex185 = 0x0;

	public static final int attrIndex186 = 0x6;

	public static final int attrIndex187 = 0x6;

	public static final int attrIndex188 = 0x9;

	public static final int attrIndex189 = 0xd;

	public static final int attrIndex190 = 0x1;

	public static final int attrIndex191 = 0x0;

	public static final int attrIndex192 = 0x7;

	public static final int attrIndex193 = 0x7;

	public static final int attrIndex194 = 0xe;

	public static final int attrIndex195 = 0x0;

	/**
	 * 0x3 appears again. Positions repeat freely, so finding one value in the class tells nothing
	 * about which array a given constant belongs to.
	 */
	public static final int attrIndex196 = 0x3;

	public static final int attrIndex197 = 0x1;

	public static final int attrIndex198 = 0x8;

	public static final int attrIndex199 = 0x8;

	public static final int attrIndex200 = 0xf;

	public static final int attrIndex201 = 0x1;

	public static final int attrIndex202 = 0x4;

	public static final int attrIndex203 = 0x2;

	public static final int attrIndex204 = 0x0;

	public static final int attrIndex205 = 0x9;

	public static final int attrIndex206 = 0x9;

	public static final int attrIndex207 = 0x10;

	public static final int attrIndex208 = 0x2;

	public static final int attrIndex209 = 0x5;

	public static final int attrIndex210 = 0x1;

	public static final int attrIndex211 = 0xa;

	public static final int attrIndex212 = 0x11;

	public static final int attrIndex213 = 0x0;

	public static final int attrIndex214 = 0x6;

	public static final int attrIndex215 = 0x2;

	public static final int attrIndex216 = 0xb;

	/**
	 * 0x0 again, the first slot of whatever list this is read against.
	 */
	public static final int attrIndex217 = 0x0;

	public static final int attrIndex218 = 0x12;

	public static final int attrIndex219 = 0x1;

	public static final int attrIndex220 = 0x7;

	public static final int attrIndex221 = 0x3;

	public static final int attrIndex222 = 0x0;

	public static final int attrIndex223 = 0xc;

	public static final int attrIndex224 = 0x1;

	public static final int attrIndex225 = 0x13;

	public static final int attrIndex226 = 0x2;

	public static final int attrIndex227 = 0x8;

	public static final int attrIndex228 = 0x1;

	public static final int attrIndex229 = 0xd;

	public static final int attrIndex230 = 0x2;

	public static final int attrIndex231 = 0x14;

	public static final int attrIndex232 = 0x3;

	public static final int attrIndex233 = 0x9;

	public static final int attrIndex234 = 0x2;

	public static final int attrIndex235 = 0xe;

	public static final int attrIndex236 = 0x3;

	public static final int attrIndex237 = 0x15;

	public static final int attrIndex238 = 0x4;

	public static final int attrIndex239 = 0xa;

	/**
	 * Another 0x0. Like every zero here, it fails only against the empty attrIdList004.
	 */
	public static final int attrIndex240 = 0x0;

	public static final int attrIndex241 = 0xf;

	public static final int attrIndex242 = 0x4;

	public static final int attrIndex243 = 0x16;

	public static final int attrIndex244 = 0x5;

	public static final int attrIndex245 = 0xb;

	public static final int attrIndex246 = 0x1;

	public static final int attrIndex247 = 0x10;

	public static final int attrIndex248 = 0x5;

	public static final int attrIndex249 = 0x17;

	public static final int attrIndex250 = 0x6;

	public static final int attrIndex251 = 0xc;

	public static final int attrIndex252 = 0x2;

	public static final int attrIndex253 = 0x0;

	public static final int attrIndex254 = 0x11;

	public static final int attrIndex255 = 0x6;

	public static final int attrIndex256 = 0x18;

	/**
	 * 0x7 needs a list of at least eight entries. A two-entry list such as attrIdList006 would
	 * throw on it.
	 */
	public static final int attrIndex257 = 0x7;

	public static final int attrIndex258 = 0xd;

	public static final int attrIndex259 = 0x1;

	public static final int attrIndex260 = 0x12;

	public static final int attrIndex261 = 0x7;

	public static final int attrIndex262 = 0x19;

	public static final int attrIndex263 = 0xe;

	public static final int attrIndex264 = 0x0;

	public static final int attrIndex265 = 0x13;

	public static final int attrIndex266 = 0x1a;

	public static final int attrIndex267 = 0xf;

	public static final int attrIndex268 = 0x1;

	public static final int attrIndex269 = 0x0;

	public static final int attrIndex270 = 0x14;

	public static final int attrIndex271 = 0x1b;

	public static final int attrIndex272 = 0x0;

	public static final int attrIndex273 = 0x10;

	public static final int attrIndex274 = 0x2;

	public static final int attrIndex275 = 0x1;

	public static final int attrIndex276 = 0x15;

	public static final int attrIndex277 = 0x1c;

	public static final int attrIndex278 = 0x1;

	public static final int attrIndex279 = 0x11;

	/**
	 * 0x3 needs four entries. attrIdList012 just fits, with 2130904058 in that slot.
	 */
	public static final int attrIndex280 = 0x3;

	public static final int attrIndex281 = 0x16;

	public static final int attrIndex282 = 0x1d;

	public static final int attrIndex283 = 0x2;

	public static final int attrIndex284 = 0x12;

	public static final int attrIndex285 = 0x4;

	public static final int attrIndex286 = 0x0;

	public static final int attrIndex287 = 0x17;

	public static final int attrIndex288 = 0x1e;

	public static final int attrIndex289 = 0x13;

	public static final int attrIndex290 = 0x0;

	public static final int attrIndex291 = 0x5;

	public static final int attrIndex292 = 0x1;

	public static final int attrIndex293 = 0x18;

	public static final int attrIndex294 = 0x1f;

	public static final int attrIndex295 = 0x14;

	public static final int attrIndex296 = 0x2;

	public static final int attrIndex297 = 0x6;

	public static final int attrIndex298 = 0x2;

	public static final int attrIndex299 = 0x19;

	/**
	 * The last position, 0x20 (32), needs a list of at least 33 entries.
	 */
	public static final int attrIndex300 = 0x20;

	/**
	 * Unlike the int positions, this array is created during class initialization, on first use of
	 * an array field. Its 29 ids ascend, so valid positions run from 0 to 0x1c (28). Inserting an
	 * id mid-list would shift every later entry up by one and break any position aimed past the
	 * insertion point. The final modifier pins only the reference, so a write such as
	 * attrIdList001[0] = 0 would change what every reader sees.
	 */
	public static final int[] attrIdList001 = new int[]{ 2130903112, 2130903119, 2130903120, 2130903347, 2130903348,
			2130903349, 2130903350, 2130903351, 2130903352, 2130903390, 2130903413, 2130903414, 2130903445,
			2130903556, 2130903563, 2130903569, 2130903570, 2130903574, 2130903593, 2130903614, 2130903739,
			2130903892, 2130903949, 2130903957, 2130903958, 2130904070, 2130904074, 2130904205, 2130904218 };

	/**
	 * A single entry, so position 0 is the only valid read. The same id also opens attrIdList040,
	 * attrIdList065 and attrIdList096, again at position 0.
	 */
	public static final int[] attrIdList002 = new int[]{ 16842931 };

	/**
	 * The one id here, 16843071, is also at position 0 in attrIdList025. In attrIdList035 it sits
	 * deeper, at position 11, so a position taken from one list does not carry over to another.
	 */
	public static final int[] attrIdList003 = new int[]{ 16843071 };

	/**
	 * Length zero: any index, 0 included, throws ArrayIndexOutOfBoundsException. A loop over it
	 * runs no times, so code that reads entries must check the length first.
	 */
	public static final int[] attrIdList004 = new int[0];

	/**
	 * The first two ids match positions 0 and 1 of attrIdList001. At position 2 the lists diverge:
	 * 2130903284 here, 2130903120 there. Valid positions are 0 to 5.
	 */
	public static final int[] attrIdList005 = new int[]{ 2130903112, 2130903119, 2130903284, 2130903556, 2130904074,
			2130904218 };

	/**
	 * Two entries, so only positions 0 and 1 exist.
	 */
	public static final int[] attrIdList006 = new int[]{ 2130903469, 2130903599 };

	public static final int[] attrIdList007 = new int[]{ 16842994, 2130903186, 2130903187, 2130903728, 2130903729,
			2130903887, 2130904018, 2130904022 };

	/**
	 * Same six ids in the same order as attrIdList116, but the two are separate array objects.
	 * They compare unequal with == and equal with Arrays.equals, and writing into one leaves the
	 * other unchanged.
	 */
	public static final int[] attrIdList008 = new int[]{ 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };

	/**
	 * 16843161 is at position 1 here but at position 0 in attrIdList010 and attrIdList117, so one
	 * position constant cannot serve all three.
	 */
	public static final int[] attrIdList009 = new int[]{ 16842960, 16843161 };

	public static final int[] attrIdList010 = new int[]{ 16843161, 16843849, 16843850, 16843851 };

	public static final int[] attrIdList011 = new int[]{ 16842964, 16843919, 16844096, 2130903445, 2130903470,
			2130903718, 2130903719, 2130904060 };

	/**
	 * Four ascending entries, positions 0 to 3.
	 */
	public static final int[] attrIdList012 = new int[]{ 2130904054, 2130904055, 2130904057, 2130904058 };

	public static final int[] attrIdList013 = new int[]{ 2130903713, 2130903714, 2130903715 };

	public static final int[] attrIdList014 = new int[]{ 16843033, 2130904044, 2130904203, 2130904204 };

	public static final int[] attrIdList015 = new int[]{ 16843074, 2130904199, 2130904200, 2130904201 };

	/**
	 * Seven ids, positions 0 to 6. It shares its first id, 16842804, with attrIdList017 and
	 * attrIdList026.
	 */
	public static final int[] attrIdList016 = new int[]{ 16842804, 16843117, 16843118, 16843119, 16843120, 16843666,
			16843667 };

	/**
	 * 22 entries in ascending order, so the last valid position is 21 (0x15).
	 */
	public static final int[] attrIdList017 = new int[]{ 16842804, 2130903106, 2130903107, 2130903108, 2130903109,
			2130903110, 2130903426, 2130903427, 2130903428, 2130903429, 2130903431, 2130903432, 2130903433,
			2130903434, 2130903449, 2130903501, 2130903533, 2130903542, 2130903641, 2130903721, 2130904120,
			2130904175 };

	/**
	 * The longest lists in the class begin here. Every literal is an int below Integer.MAX_VALUE
	 * (2147483647); a larger id would not compile as an int literal. Because later positions
	 * depend on every earlier entry, removing one id from the middle moves all ids after it down
	 * by one.
	 */
	public static final int[] attrIdList018 = new int[]{ 16842839, 16842926, 2130903046, 2130903047, 2130903048,
			2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903055, 2130903056,
			2130903057, 2130903058, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065,
			2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073,
			2130903074, 2130903075, 2130903076, 2130903077, 2130903078, 2130903083, 2130903085, 2130903086,
			2130903087, 2130903088, 2130903105, 2130903156, 2130903179, 2130903180, 2130903181, 2130903182,
			2130903183, 2130903189, 2130903190, 2130903217, 2130903227, 2130903297, 2130903298, 2130903299,
			2130903301, 2130903302, 2130903303, 2130903304, 2130903321, 2130903323, 2130903334, 2130903362,
			2130903410, 2130903411, 2130903412, 2130903416, 2130903421, 2130903438, 2130903439, 2130903442,
			2130903443, 2130903444, 2130903569, 2130903587, 2130903724, 2130903725, 2130903726, 2130903727,
			2130903730, 2130903731, 2130903732, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737,
			2130903738, 2130903919, 2130903920, 2130903921, 2130903948, 2130903950, 2130903965, 2130903967,
			2130903968, 2130903969, 2130903996, 2130903999, 2130904000, 2130904001, 2130904032, 2130904033,
			2130904085, 2130904143, 2130904145, 2130904146, 2130904147, 2130904149, 2130904150, 2130904151,
			2130904152, 2130904163, 2130904164, 2130904221, 2130904222, 2130904224, 2130904225, 2130904259,
			2130904273, 2130904274, 2130904275, 2130904276, 2130904277, 2130904278, 2130904279, 2130904280,
			2130904281, 2130904282 };

	public static final int[] attrIdList019 = new int[]{ 2130903113, 2130903123, 2130903124, 2130903126, 2130903127,
			2130903128, 2130903571, 2130903572, 2130903818, 2130903900, 2130904257, 2130904258 };

	public static final int[] attrIdList020 = new int[]{ 16843065, 2130903561, 2130903594, 2130903848, 2130904011,
			2130904013, 2130904233, 2130904236, 2130904238 };

	public static final int[] attrIdList021 = new int[]{ 2130903121, 2130903445, 2130903487, 2130903488, 2130903489,
			2130903490, 2130903491, 2130903564, 2130903891, 2130903912, 2130903914, 2130903915 };

	/**
	 * Two entries. 16843072 sits at position 0 here but at position 1 in attrIdList025.
	 */
	public static final int[] attrIdList022 = new int[]{ 16843072, 2130903608 };

	public static final int[] attrIdList023 = new int[]{ 16843039, 16843040, 16843840, 2130903121, 2130903135,
			2130903136, 2130903137, 2130903138, 2130903139, 2130903141, 2130903142, 2130903143, 2130903549,
			2130903765, 2130903766, 2130903767, 2130903912, 2130903914, 2130903915, 2130903918, 2130904005,
			2130904008 };

	/**
	 * A single entry, so position 0 only.
	 */
	public static final int[] attrIdList024 = new int[]{ 2130903089 };

	public static final int[] attrIdList025 = new int[]{ 16843071, 16843072, 2130903194, 2130903195, 2130903196,
			2130903198, 2130903199, 2130903200, 2130903353, 2130903354, 2130903356, 2130903357, 2130903359 };

	public static final int[] attrIdList026 = new int[]{ 16842804, 16842901, 16842904, 16842923, 16843039, 16843087,
			16843237, 2130903220, 2130903221, 2130903225, 2130903226, 2130903228, 2130903229, 2130903230,
			2130903232, 2130903233, 2130903234, 2130903235, 2130903236, 2130903237, 2130903238, 2130903243,
			2130903244, 2130903245, 2130903247, 2130903277, 2130903278, 2130903279, 2130903280, 2130903281,
			2130903282, 2130903283, 2130903459, 2130903562, 2130903575, 2130903579, 2130903981, 2130904005,
			2130904008, 2130904015, 2130904165, 2130904180 };

	public static final int[] attrIdList027 = new int[]{ 2130903219, 2130903239, 2130903240, 2130903241, 2130904002,
			2130904023, 2130904024 };

	/**
	 * Three entries, positions 0 to 2, so a position of 3 such as attrIndex002 would overrun it.
	 */
	public static final int[] attrIdList028 = new int[]{ 2130903595, 2130903597, 2130903598 };

	public static final int[] attrIdList029 = new int[]{ 2130903273, 2130903276 };

	public static final int[] attrIdList030 = new int[]{ 2130903274, 2130903806, 2130904003 };

	public static final int[] attrIdList031 = new int[]{ 2130903288, 2130903289, 2130903290, 2130903360, 2130903472,
			2130903473, 2130903474, 2130903475, 2130903476, 2130903477, 2130903478, 2130903479, 2130903486,
			2130903544, 2130903821, 2130903991, 2130903993, 2130904061, 2130904205, 2130904207, 2130904208,
			2130904215, 2130904220 };

	public static final int[] attrIdList032 = new int[]{ 2130903651, 2130903652 };

	public static final int[] attrIdList033 = new int[]{ 16843173, 16843551, 16844359, 2130903090, 2130903637 };

	public static final int[] attrIdList034 = new int[]{ 16843015, 2130903184, 2130903191, 2130903192 };

	/**
	 * It shares its first twelve ids, up to 16843072 at position 12, with attrIdList038. There
	 * attrIdList038 adds 16843189 and 16843190 at positions 13 and 14, which pushes 16843551 from
	 * position 13 here to 15 there. A position valid past 12 for one list is therefore wrong for
	 * the other.
	 */
	public static final int[] attrIdList035 = new int[]{ 16842948, 16842960, 16842972, 16842996, 16842997, 16842999,
			16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553,
			16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
			16843840, 2130903094, 2130903095, 2130903130, 2130903131, 2130903132, 2130903213, 2130903342,
			2130903343, 2130903425, 2130903513, 2130903514, 2130903515, 2130903516, 2130903517, 2130903518,
			2130903519, 2130903520, 2130903521, 2130903522, 2130903523, 2130903524, 2130903525, 2130903527,
			2130903528, 2130903529, 2130903530, 2130903531, 2130903552, 2130903653, 2130903654, 2130903655,
			2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663,
			2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671,
			2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679,
			2130903680, 2130903681, 2130903682, 2130903683, 2130903684, 2130903685, 2130903686, 2130903687,
			2130903688, 2130903689, 2130903690, 2130903691, 2130903692, 2130903693, 2130903694, 2130903695,
			2130903696, 2130903697, 2130903698, 2130903700, 2130903701, 2130903702, 2130903703, 2130903704,
			2130903705, 2130903706, 2130903707, 2130903708, 2130903711, 2130903716, 2130903881, 2130903882,
			2130903927, 2130903935, 2130903941, 2130903959, 2130903960, 2130903961, 2130904242, 2130904244,
			2130904246, 2130904264 };

	/**
	 * Five extra ids near the front move 16843071 to position 16 here, against 11 in attrIdList035
	 * and attrIdList038.
	 */
	public static final int[] attrIdList036 = new int[]{ 16842948, 16842965, 16842966, 16842967, 16842968, 16842969,
			16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040,
			16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903130,
			2130903131, 2130903132, 2130903213, 2130903251, 2130903252, 2130903253, 2130903254, 2130903255,
			2130903339, 2130903342, 2130903343, 2130903513, 2130903514, 2130903515, 2130903516, 2130903517,
			2130903518, 2130903519, 2130903520, 2130903521, 2130903522, 2130903523, 2130903524, 2130903525,
			2130903527, 2130903528, 2130903529, 2130903530, 2130903531, 2130903552, 2130903645, 2130903653,
			2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661,
			2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669,
			2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677,
			2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903684, 2130903685,
			2130903686, 2130903687, 2130903688, 2130903689, 2130903690, 2130903691, 2130903692, 2130903693,
			2130903694, 2130903695, 2130903696, 2130903697, 2130903698, 2130903700, 2130903701, 2130903702,
			2130903703, 2130903704, 2130903705, 2130903706, 2130903707, 2130903708, 2130903711, 2130903712,
			2130903716 };

	/**
	 * Two entries, positions 0 and 1.
	 */
	public static final int[] attrIdList037 = new int[]{ 2130903345, 2130903940 };

	/**
	 * Nearly the same ids as attrIdList035, with 16843189 and 16843190 inserted after 16843072.
	 * From position 13 on, the two lists disagree.
	 */
	public static final int[] attrIdList038 = new int[]{ 16842948, 16842960, 16842972, 16842996, 16842997, 16842999,
			16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551,
			16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701,
			16843702, 16843770, 16843840, 2130903094, 2130903095, 2130903130, 2130903131, 2130903132, 2130903213,
			2130903338, 2130903342, 2130903343, 2130903408, 2130903425, 2130903513, 2130903514, 2130903515,
			2130903516, 2130903517, 2130903518, 2130903519, 2130903520, 2130903521, 2130903522, 2130903523,
			2130903524, 2130903525, 2130903527, 2130903528, 2130903529, 2130903530, 2130903531, 2130903552,
			2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660,
			2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668,
			2130903669, 2130903670, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677,
			2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903684, 2130903685,
			2130903686, 2130903687, 2130903688, 2130903689, 2130903690, 2130903691, 2130903692, 2130903693,
			2130903695, 2130903696, 2130903697, 2130903698, 2130903700, 2130903701, 2130903702, 2130903703,
			2130903704, 2130903705, 2130903706, 2130903707, 2130903708, 2130903711, 2130903716, 2130903881,
			2130903882, 2130903927, 2130903935, 2130903941, 2130903961, 2130904244, 2130904246 };

	/**
	 * Two entries, positions 0 and 1.
	 */
	public static final int[] attrIdList039 = new int[]{ 2130903636, 2130904059 };

	public static final int[] attrIdList040 = new int[]{ 16842931, 2130903648, 2130903649, 2130903650, 2130903699,
			2130903709, 2130903710 };

	public static final int[] attrIdList041 = new int[]{ 2130903103, 2130903384, 2130903385, 2130903386, 2130903387,
			2130903388, 2130903389, 2130903393, 2130903394, 2130903395, 2130903845 };

	public static final int[] attrIdList042 = new int[]{ 2130903101, 2130903102, 2130903129, 2130903296, 2130903430,
			2130903548, 2130904031, 2130904187 };

	/**
	 * One id, 2130903445, which also appears at position 12 in attrIdList001, 3 in attrIdList011
	 * and 1 in attrIdList044. The position of an id depends entirely on which list is read.
	 */
	public static final int[] attrIdList043 = new int[]{ 2130903445 };

	public static final int[] attrIdList044 = new int[]{ 2130903287, 2130903445, 2130903480, 2130903562, 2130904015,
			2130904019 };

	/**
	 * Two ids. The one-entry attrIdList047 holds only the first of them, so position 0 gives
	 * 2130903133 in both lists and position 1 exists only here.
	 */
	public static final int[] attrIdList045 = new int[]{ 2130903133, 2130903134 };

	public static final int[] attrIdList046 = new int[]{ 16842766, 2130903121, 2130903122, 2130903155, 2130903445,
			2130903459, 2130903492, 2130903493, 2130903562, 2130903573, 2130903820, 2130903955, 2130903981,
			2130904005, 2130904008, 2130904015, 2130904254 };

	/**
	 * One entry, equal to position 0 of attrIdList045.
	 */
	public static final int[] attrIdList047 = new int[]{ 2130903133 };

	public static final int[] attrIdList048 = new int[]{ 2130903625, 2130903722 };

	public static final int[] attrIdList049 = new int[]{ 2130903534, 2130903535, 2130903536, 2130903537, 2130903538,
			2130903539, 2130903540 };

	public static final int[] attrIdList050 = new int[]{ 16844082, 16844083, 16844095, 16844143, 16844144,
			2130903532, 2130903541, 2130903542, 2130903543, 2130904251 };

	public static final int[] attrIdList051 = new int[]{ 16843017, 16843264, 2130903545 };

	/**
	 * Three ids, with 16842961 at position 2. In the two-entry attrIdList053 the same id is at
	 * position 1, because 16842960 is missing there.
	 */
	public static final int[] attrIdList052 = new int[]{ 16842755, 16842960, 16842961 };

	/**
	 * Two entries. Compare attrIdList052, which has an extra id in between.
	 */
	public static final int[] attrIdList053 = new int[]{ 16842755, 16842961 };

	public static final int[] attrIdList054 = new int[]{ 16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
			16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };

	public static final int[] attrIdList055 = new int[]{ 16843173, 16844052 };

	public static final int[] attrIdList056 = new int[]{ 2130903092, 2130903152, 2130903173, 2130903361, 2130903381,
			2130903588, 2130903589, 2130903590, 2130903591, 2130903910, 2130903984, 2130903985, 2130903987,
			2130904266 };

	public static final int[] attrIdList057 = new int[]{ 2130903765, 2130903766, 2130903767, 2130903912, 2130903914,
			2130903915, 2130903918 };

	/**
	 * Nineteen ids, the first twelve in ascending framework order before the larger ids begin.
	 */
	public static final int[] attrIdList058 = new int[]{ 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
			16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903383, 2130903546, 2130903881,
			2130903883, 2130904242, 2130904244, 2130904246 };

	/**
	 * 21 entries: 2130904246 at 15, then 2130904268 to 2130904272 at 16 to 20. attrIdList061 has
	 * the same length but starts that tail one id lower, so 2130904268 is at 17 there.
	 */
	public static final int[] attrIdList059 = new int[]{ 16843551, 16843554, 16843555, 16843556, 16843557, 16843558,
			16843559, 16843560, 16843770, 16843840, 2130903383, 2130903546, 2130903881, 2130903883, 2130904244,
			2130904246, 2130904268, 2130904269, 2130904270, 2130904271, 2130904272 };

	public static final int[] attrIdList060 = new int[]{ 2130903383, 2130903425, 2130903546, 2130903634, 2130903883,
			2130903927, 2130903929, 2130903930, 2130903931, 2130903932, 2130904025, 2130904244 };

	/**
	 * Same first 16 entries as attrIdList059. From position 16 on, each id is one step off from
	 * that list: 2130904267 here at 16, 2130904268 at 17.
	 */
	public static final int[] attrIdList061 = new int[]{ 16843551, 16843554, 16843555, 16843556, 16843557, 16843558,
			16843559, 16843560, 16843770, 16843840, 2130903383, 2130903546, 2130903881, 2130903883, 2130904244,
			2130904246, 2130904267, 2130904268, 2130904269, 2130904270, 2130904271 };

	public static final int[] attrIdList062 = new int[]{ 2130903546, 2130903883, 2130903884, 2130903885, 2130903902,
			2130903904, 2130903905, 2130904248, 2130904249, 2130904250, 2130904261, 2130904262, 2130904263 };

	public static final int[] attrIdList063 = new int[]{ 16842948, 16842996, 16842997, 16842999, 16843000, 16843001,
			16843002, 16843701, 16843702, 2130903130, 2130903131, 2130903132, 2130903213, 2130903342, 2130903343,
			2130903552, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659,
			2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667,
			2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675,
			2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683,
			2130903684, 2130903685, 2130903686, 2130903688, 2130903689, 2130903690, 2130903691, 2130903692,
			2130903693, 2130903694, 2130903695, 2130903696, 2130903697, 2130903698, 2130903700, 2130903701,
			2130903702, 2130903703, 2130903704, 2130903705, 2130903706, 2130903707, 2130903708, 2130903711,
			2130903716, 2130903819, 2130903823, 2130903847, 2130903851 };

	public static final int[] attrIdList064 = new int[]{ 16842927, 16842948, 16843046, 16843047, 16843048,
			2130903414, 2130903419, 2130903842, 2130904014 };

	public static final int[] attrIdList065 = new int[]{ 16842931, 16842996, 16842997, 16843137 };

	public static final int[] attrIdList066 = new int[]{ 2130903592, 2130903596 };

	public static final int[] attrIdList067 = new int[]{ 16843436, 16843437 };

	public static final int[] attrIdList068 = new int[]{ 2130903114, 2130903115, 2130903116, 2130903117 };

	public static final int[] attrIdList069 = new int[]{ 2130903778, 2130903779, 2130903780, 2130903781, 2130903782,
			2130903783 };

	public static final int[] attrIdList070 = new int[]{ 16843296, 2130904020, 2130904021 };

	public static final int[] attrIdList071 = new int[]{ 16842964, 16843191, 16843192, 16843193, 16843194, 16843237,
			2130903121, 2130903122, 2130903369, 2130903445, 2130903574, 2130903576, 2130903577, 2130903578,
			2130903580, 2130903581, 2130903981, 2130904005, 2130904008, 2130904062, 2130904063 };

	/**
	 * 2130904002 is at position 1 here but at position 4 in attrIdList027, even though both lists
	 * also end with 2130904024.
	 */
	public static final int[] attrIdList072 = new int[]{ 2130903218, 2130904002, 2130904024 };

	public static final int[] attrIdList073 = new int[]{ 16843277, 2130903398, 2130903399, 2130903400, 2130903401,
			2130903897, 2130903966, 2130904283, 2130904284, 2130904285 };

	public static final int[] attrIdList074 = new int[]{ 16843191, 16843192, 16843193, 16843194, 2130903606,
			2130903618, 2130903619, 2130903626, 2130903627, 2130903631 };

	public static final int[] attrIdList075 = new int[]{ 16843237, 2130903197, 2130903220, 2130903222, 2130903223,
			2130903224, 2130903225, 2130903981, 2130904005, 2130904008, 2130904056, 2130904062, 2130904063 };

	/**
	 * Three ids. attrIdList078 drops the middle one, so 2130904255 moves from position 2 here to 1
	 * there, and to 0 in attrIdList120.
	 */
	public static final int[] attrIdList076 = new int[]{ 2130903191, 2130903212, 2130904255 };

	public static final int[] attrIdList077 = new int[]{ 2130903415, 2130903417, 2130903418, 2130903420, 2130903642 };

	/**
	 * Two entries, the first and last ids of attrIdList076.
	 */
	public static final int[] attrIdList078 = new int[]{ 2130903191, 2130904255 };

	/**
	 * This pair, 2130904005 and 2130904008, also appears inside several longer lists, such as
	 * attrIdList071, attrIdList075 and attrIdList110, at different positions in each.
	 */
	public static final int[] attrIdList079 = new int[]{ 2130904005, 2130904008 };

	/**
	 * Three entries. It differs from attrIdList081 only at position 0, so positions 1 and 2 read
	 * the same ids in both.
	 */
	public static final int[] attrIdList080 = new int[]{ 16843958, 16844159, 2130903721 };

	/**
	 * The same as attrIdList080 except at position 0, which holds 16842804 here.
	 */
	public static final int[] attrIdList081 = new int[]{ 16842804, 16844159, 2130903721 };

	public static final int[] attrIdList082 = new int[]{ 2130903275, 2130903635 };

	public static final int[] attrIdList083 = new int[]{ 2130903740, 2130903742, 2130903891, 2130904071, 2130904206 };

	public static final int[] attrIdList084 = new int[]{ 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };

	public static final int[] attrIdList085 = new int[]{ 16842754, 16842766, 16842960, 16843014, 16843156, 16843230,
			16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903059, 2130903079,
			2130903081, 2130903091, 2130903346, 2130903580, 2130903581, 2130903901, 2130904012, 2130904227 };

	public static final int[] attrIdList086 = new int[]{ 16842926, 16843052, 16843053, 16843054, 16843055, 16843056,
			16843057, 2130903954, 2130904064 };

	public static final int[] attrIdList087 = new int[]{ 2130903852, 2130903853, 2130903854, 2130903855, 2130903856,
			2130903857 };

	/**
	 * Ten ascending ids, positions 0 to 9.
	 */
	public static final int[] attrIdList088 = new int[]{ 2130903094, 2130903095, 2130903425, 2130903880, 2130903882,
			2130903927, 2130903959, 2130903960, 2130903961, 2130904244 };

	public static final int[] attrIdList089 = new int[]{ 2130903903, 2130903906 };

	public static final int[] attrIdList090 = new int[]{ 2130903098, 2130903382, 2130903645, 2130903858, 2130903881,
			2130904016 };

	public static final int[] attrIdList091 = new int[]{ 2130903402, 2130903646 };

	public static final int[] attrIdList092 = new int[]{ 2130904117, 2130904118, 2130904119 };

	public static final int[] attrIdList093 = new int[]{ 16843093, 16843097, 16843173, 2130903764, 2130904005 };

	public static final int[] attrIdList094 = new int[]{ 2130903121, 2130903445, 2130903604, 2130903605, 2130903610,
			2130903611, 2130903615, 2130903616, 2130903617, 2130903629, 2130903630, 2130903631, 2130903640,
			2130903843 };

	public static final int[] attrIdList095 = new int[]{ 2130903555, 2130903613, 2130903844, 2130903912, 2130903918 };

	public static final int[] attrIdList096 = new int[]{ 16842931, 16842964, 16842973, 16843039, 2130903158,
			2130903417, 2130903418, 2130903436, 2130903445, 2130903555, 2130903605, 2130903607, 2130903609,
			2130903610, 2130903611, 2130903612, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621,
			2130903622, 2130903623, 2130903624, 2130903628, 2130903631, 2130903632, 2130903843, 2130904005,
			2130904008, 2130904065, 2130904066, 2130904067, 2130904068, 2130904228 };

	public static final int[] attrIdList097 = new int[]{ 2130903272, 2130904115 };

	public static final int[] attrIdList098 = new int[]{ 2130903104, 2130903422, 2130903423, 2130903424, 2130903720,
			2130903815, 2130903822, 2130903886, 2130903895, 2130903908, 2130903983, 2130904039, 2130904040,
			2130904041, 2130904042, 2130904043, 2130904229, 2130904230, 2130904231 };

	public static final int[] attrIdList099 = new int[]{ 16843126, 16843465, 2130903909 };

	/**
	 * A single entry, position 0 only.
	 */
	public static final int[] attrIdList100 = new int[]{ 2130904053 };

	public static final int[] attrIdList101 = new int[]{ 16842972, 16843551, 2130903687, 2130903881, 2130904264 };

	public static final int[] attrIdList102 = new int[]{ 2130903806 };

	public static final int[] attrIdList103 = new int[]{ 2130903849, 2130904256 };

	public static final int[] attrIdList104 = new int[]{ 2130903911, 2130903917 };

	public static final int[] attrIdList105 = new int[]{ 16842948, 16842987, 16842993, 2130903494, 2130903495,
			2130903496, 2130903497, 2130903498, 2130903647, 2130903980, 2130904030, 2130904045 };

	public static final int[] attrIdList106 = new int[]{ 2130903600 };

	public static final int[] attrIdList107 = new int[]{ 2130903140 };

	public static final int[] attrIdList108 = new int[]{ 16842970, 16843039, 16843296, 16843364, 2130903277,
			2130903337, 2130903404, 2130903550, 2130903582, 2130903644, 2130903962, 2130903963, 2130903994,
			2130903995, 2130904069, 2130904078, 2130904265 };

	/**
	 * Ten ascending ids. The sequence skips 2130903369, so the entries are not a contiguous id
	 * range.
	 */
	public static final int[] attrIdList109 = new int[]{ 2130903364, 2130903365, 2130903366, 2130903367, 2130903368,
			2130903370, 2130903371, 2130903372, 2130903373, 2130903374 };

	/**
	 * Eleven entries, with 2130904005 at position 7 and 2130904008 at 8.
	 */
	public static final int[] attrIdList110 = new int[]{ 2130903353, 2130903354, 2130903355, 2130903356, 2130903357,
			2130903358, 2130903359, 2130904005, 2130904008, 2130904062, 2130904063 };

	public static final int[] attrIdList111 = new int[]{ 16842766, 16842788, 16843078, 16843486, 16843487,
			2130903553, 2130903554, 2130903638, 2130903639, 2130904188, 2130904189, 2130904190, 2130904191,
			2130904192, 2130904196, 2130904197, 2130904198, 2130904202, 2130904233, 2130904234, 2130904235,
			2130904237 };

	public static final int[] attrIdList112 = new int[]{ 2130904027, 2130904028, 2130904029 };

	public static final int[] attrIdList113 = new int[]{ 16843039, 2130903080, 2130903096, 2130903118, 2130903121,
			2130903122, 2130903445, 2130903816 };

	public static final int[] attrIdList114 = new int[]{ 16842930, 16843126, 16843131, 16843362, 2130903949 };

	public static final int[] attrIdList115 = new int[]{ 16842960, 2130903344 };

	/**
	 * Identical in content to attrIdList008 but a separate array object.
	 */
	public static final int[] attrIdList116 = new int[]{ 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };

	/**
	 * One entry, the same id that is at position 0 of attrIdList010 and position 1 of
	 * attrIdList009.
	 */
	public static final int[] attrIdList117 = new int[]{ 16843161 };

	public static final int[] attrIdList118 = new int[]{ 2130903405 };

	public static final int[] attrIdList119 = new int[]{ 16843044, 16843045, 16843074, 2130904017, 2130904038,
			2130904083, 2130904084, 2130904086, 2130904193, 2130904194, 2130904195, 2130904232, 2130904239,
			2130904240 };

	/**
	 * One entry. The same id is at position 2 of attrIdList076 and position 1 of attrIdList078.
	 */
	public static final int[] attrIdList120 = new int[]{ 2130904255 };

	public static final int[] attrIdList121 = new int[]{ 16842754, 16842994, 16843087 };

	/**
	 * 26 entries, positions 0 to 25. They ascend but skip several ids, so an entry's position
	 * cannot be computed from its id.
	 */
	public static final int[] attrIdList122 = new int[]{ 2130904087, 2130904088, 2130904089, 2130904090, 2130904091,
			2130904092, 2130904093, 2130904094, 2130904095, 2130904096, 2130904097, 2130904098, 2130904099,
			2130904100, 2130904101, 2130904102, 2130904103, 2130904104, 2130904105, 2130904106, 2130904107,
			2130904108, 2130904110, 2130904112, 2130904113, 2130904114 };

	public static final int[] attrIdList123 = new int[]{ 16842901, 16842902, 16842903, 16842904, 16842906, 16842907,
			16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903533, 2130903542, 2130904120,
			2130904175 };

	/**
	 * A single entry, position 0 only.
	 */
	public static final int[] attrIdList124 = new int[]{ 2130904170 };

	/**
	 * A long ascending list that shares 2130904005 and 2130904008 with many shorter lists. Here
	 * both sit far past position 50.
	 */
	public static final int[] attrIdList125 = new int[]{ 16842766, 16842906, 16843039, 16843071, 16843088, 16843095,
			16843098, 2130903162, 2130903163, 2130903164, 2130903165, 2130903166, 2130903167, 2130903168,
			2130903169, 2130903170, 2130903171, 2130903172, 2130903375, 2130903376, 2130903377, 2130903378,
			2130903379, 2130903380, 2130903451, 2130903452, 2130903453, 2130903454, 2130903455, 2130903456,
			2130903461, 2130903462, 2130903463, 2130903464, 2130903465, 2130903466, 2130903467, 2130903471,
			2130903557, 2130903558, 2130903559, 2130903560, 2130903565, 2130903566, 2130903567, 2130903568,
			2130903922, 2130903923, 2130903924, 2130903925, 2130903926, 2130903937, 2130903938, 2130903939,
			2130903951, 2130903952, 2130903953, 2130904005, 2130904008, 2130904048, 2130904049, 2130904050,
			2130904051, 2130904052, 2130904075, 2130904076, 2130904077 };

	public static final int[] attrIdList126 = new int[]{ 16842804, 2130903457, 2130903458 };

	public static final int[] attrIdList127 = new int[]{ 16842927, 16843072, 2130903185, 2130903285, 2130903286,
			2130903347, 2130903348, 2130903349, 2130903350, 2130903351, 2130903352, 2130903739, 2130903741,
			2130903817, 2130903843, 2130903889, 2130903890, 2130903949, 2130904070, 2130904072, 2130904073,
			2130904205, 2130904209, 2130904210, 2130904211, 2130904212, 2130904213, 2130904214, 2130904216,
			2130904217 };

	public static final int[] attrIdList128 = new int[]{ 16842804, 16842904, 16842965, 16842998, 16843071, 16843072,
			16843087, 2130903121 };

	/**
	 * Twelve ids. The first eleven equal positions 1 to 11 of attrIdList058, so each is one
	 * position lower here. 16843770, for example, is at 9 here and at 10 in attrIdList058.
	 */
	public static final int[] attrIdList129 = new int[]{ 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
			16843558, 16843559, 16843560, 16843770, 16843840, 2130904242 };

	public static final int[] attrIdList130 = new int[]{ 16842960, 2130903111, 2130903340, 2130903341, 2130903440,
			2130903646, 2130903878, 2130903927, 2130904046, 2130904243, 2130904245 };

	public static final int[] attrIdList131 = new int[]{ 2130903344, 2130903975, 2130903976, 2130903977, 2130903978 };

	/**
	 * Five entries, positions 0 to 4.
	 */
	public static final int[] attrIdList132 = new int[]{ 16842752, 16842970, 2130903913, 2130903916, 2130904185 };

	/**
	 * Three entries. 2130903121 and 2130903122 follow 16842964 directly here, at positions 1 and
	 * 2.
	 */
	public static final int[] attrIdList133 = new int[]{ 16842964, 2130903121, 2130903122 };

	/**
	 * One id, 16842948. It is at position 0 of attrIdList035, attrIdList036, attrIdList038,
	 * attrIdList063 and attrIdList105, but at position 1 of attrIdList064.
	 */
	public static final int[] attrIdList134 = new int[]{ 16842948 };

	/**
	 * Three entries. 16842960 is first here but at position 1 in attrIdList052 and attrIdList009.
	 */
	public static final int[] attrIdList135 = new int[]{ 16842960, 16842994, 16842995 };
}
