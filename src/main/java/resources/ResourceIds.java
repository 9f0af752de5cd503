/*
 * Holds 34 int arrays of attribute ids and 211 int constants, each constant being the position of
 * one entry in the array named by its prefix. All of them are filled in a single static block that
 * runs once, when the class is first initialized, and none is reassigned afterwards. The positions
 * are literal numbers, not computed from the arrays, so an array and the constants that point into
 * it stay consistent only when both are edited together.
 */
package resources;

// Attribute id arrays and the positions of single attributes within them.
public final class ResourceIds {
    /**
     * Each index constant's value equals the number at the end of its name, so toolbarAttrsIndex2
     * is 2 and selects toolbarAttrs[2], 2130903284, the third of its six values. The constants are
     * interleaved across arrays in no array's order, so read them by prefix. Not every position of
     * every array has one.
     */
    public static final int toolbarAttrsIndex2;
    public static final int compoundAttrsIndex1;
    public static final int tabAttrsIndex3;
    public static final int pickerAttrsIndex12;
    public static final int toolbarAttrsIndex3;
    /**
     * compoundAttrs has 127 values but named positions only at 0, 1, 86 and 116 to 126, so most of
     * its entries have no constant here.
     */
    public static final int compoundAttrsIndex86;
    public static final int tabAttrsIndex4;
    public static final int pickerAttrsIndex13;
    public static final int rangeAttrsIndex0;
    public static final int toolbarAttrsIndex4;
    public static final int compoundAttrsIndex116;
    public static final int tabAttrsIndex5;
    public static final int pickerAttrsIndex14;
    public static final int rangeAttrsIndex4;
    public static final int toolbarAttrsIndex5;
    public static final int compoundAttrsIndex117;
    public static final int pickerAttrsIndex15;
    public static final int compoundAttrsIndex118;
    public static final int dialogAttrsIndex0;
    public static final int pickerAttrsIndex16;
    public static final int dividerAttrsIndex0;
    public static final int compoundAttrsIndex119;
    public static final int dialogAttrsIndex1;
    public static final int dividerAttrsIndex1;
    public static final int frameAttrsIndex0;
    public static final int compoundAttrsIndex120;
    public static final int dialogAttrsIndex2;
    public static final int checkAttrsIndex0;
    public static final int dividerAttrsIndex2;
    public static final int frameAttrsIndex1;
    public static final int compoundAttrsIndex121;
    public static final int dialogAttrsIndex3;
    public static final int checkAttrsIndex1;
    public static final int frameAttrsIndex2;
    public static final int compoundAttrsIndex122;
    public static final int dialogAttrsIndex4;
    public static final int checkAttrsIndex2;
    public static final int ratingAttrsIndex0;
    public static final int frameAttrsIndex3;
    public static final int compoundAttrsIndex123;
    public static final int dialogAttrsIndex5;
    public static final int checkAttrsIndex3;
    public static final int ratingAttrsIndex1;
    public static final int frameAttrsIndex4;
    public static final int compoundAttrsIndex124;
    public static final int dialogAttrsIndex6;
    public static final int checkAttrsIndex4;
    public static final int ratingAttrsIndex2;
    public static final int frameAttrsIndex5;
    public static final int compoundAttrsIndex125;
    public static final int dialogAttrsIndex7;
    public static final int frameAttrsIndex6;
    public static final int compoundAttrsIndex126;
    public static final int dialogAttrsIndex8;
    public static final int frameAttrsIndex7;
    public static final int dialogAttrsIndex9;
    public static final int expandAttrsIndex0;
    public static final int fontAttrsIndex0;
    public static final int dialogAttrsIndex10;
    public static final int expandAttrsIndex1;
    public static final int dialogAttrsIndex11;
    public static final int expandAttrsIndex2;
    /**
     * textAttrs has four values and named positions 1 to 3; its first value, 16843033, has no
     * constant.
     */
    public static final int textAttrsIndex1;
    public static final int spinnerAttrsIndex0;
    public static final int dialogAttrsIndex12;
    public static final int expandAttrsIndex10;
    public static final int textAttrsIndex2;
    public static final int spinnerAttrsIndex1;
    public static final int dialogAttrsIndex13;
    public static final int expandAttrsIndex11;
    public static final int textAttrsIndex3;
    public static final int spinnerAttrsIndex2;
    public static final int dialogAttrsIndex14;
    public static final int expandAttrsIndex12;
    public static final int spinnerAttrsIndex3;
    public static final int dialogAttrsIndex15;
    public static final int expandAttrsIndex13;
    public static final int imageAttrsIndex0;
    public static final int dialogAttrsIndex16;
    public static final int expandAttrsIndex14;
    public static final int imageAttrsIndex1;
    public static final int progressAttrsIndex0;
    public static final int dialogAttrsIndex17;
    public static final int expandAttrsIndex15;
    public static final int imageAttrsIndex2;
    public static final int progressAttrsIndex1;
    public static final int dialogAttrsIndex18;
    public static final int imageAttrsIndex3;
    public static final int progressAttrsIndex2;
    public static final int dialogAttrsIndex19;
    /**
     * bottomAttrs has a constant for every position from 0 to 29 except 1, so its second value,
     * 16843072, is the only one left unnamed.
     */
    public static final int bottomAttrsIndex0;
    public static final int progressAttrsIndex3;
    public static final int dialogAttrsIndex20;
    public static final int bottomAttrsIndex2;
    public static final int listAttrsIndex0;
    public static final int dialogAttrsIndex21;
    public static final int bottomAttrsIndex3;
    public static final int listAttrsIndex1;
    public static final int scrollAttrsIndex0;
    public static final int dialogAttrsIndex22;
    public static final int bottomAttrsIndex4;
    /**
     * themeAttrs has 29 values; its named positions are 0 to 3, 7, 9, 10, 12 to 15, 17, 20, 22 and
     * 25 to 28, eighteen in all.
     */
    public static final int themeAttrsIndex0;
    public static final int listAttrsIndex2;
    public static final int scrollAttrsIndex1;
    public static final int bottomAttrsIndex5;
    public static final int themeAttrsIndex1;
    public static final int listAttrsIndex3;
    public static final int scrollAttrsIndex2;
    /**
     * menuAttrs holds nine values, of which only positions 1, 5, 7 and 8 are named;
     * menuAttrsIndex1 selects 16843052 and menuAttrsIndex8 selects the last value, 2130904064.
     */
    public static final int menuAttrsIndex1;
    public static final int bottomAttrsIndex6;
    public static final int themeAttrsIndex2;
    public static final int listAttrsIndex4;
    public static final int scrollAttrsIndex3;
    public static final int menuAttrsIndex5;
    public static final int bottomAttrsIndex7;
    public static final int themeAttrsIndex3;
    public static final int listAttrsIndex5;
    public static final int scrollAttrsIndex4;
    public static final int menuAttrsIndex7;
    public static final int bottomAttrsIndex8;
    public static final int themeAttrsIndex7;
    public static final int listAttrsIndex6;
    public static final int scrollAttrsIndex5;
    public static final int menuAttrsIndex8;
    public static final int bottomAttrsIndex9;
    public static final int themeAttrsIndex9;
    public static final int scrollAttrsIndex6;
    public static final int bottomAttrsIndex10;
    public static final int themeAttrsIndex10;
    /**
     * layoutAttrs has 22 values; positions 1 to 15, 18 and 19 are named, leaving 0, 16, 17, 20 and
     * 21 without a constant.
     */
    public static final int layoutAttrsIndex1;
    public static final int scrollAttrsIndex7;
    /**
     * chipAttrs has three values; positions 0 and 2 are named, and its middle value, 16843465, is
     * not.
     */
    public static final int chipAttrsIndex0;
    public static final int bottomAttrsIndex11;
    public static final int themeAttrsIndex12;
    public static final int layoutAttrsIndex2;
    public static final int chipAttrsIndex2;
    public static final int bottomAttrsIndex12;
    public static final int themeAttrsIndex13;
    public static final int layoutAttrsIndex3;
    public static final int cardAttrsIndex0;
    public static final int bottomAttrsIndex13;
    public static final int themeAttrsIndex14;
    public static final int layoutAttrsIndex4;
    public static final int cardAttrsIndex1;
    public static final int bottomAttrsIndex14;
    public static final int themeAttrsIndex15;
    public static final int layoutAttrsIndex5;
    public static final int cardAttrsIndex2;
    public static final int sliderAttrsIndex0;
    public static final int bottomAttrsIndex15;
    public static final int themeAttrsIndex17;
    public static final int layoutAttrsIndex6;
    public static final int cardAttrsIndex3;
    public static final int sliderAttrsIndex1;
    public static final int bottomAttrsIndex16;
    public static final int themeAttrsIndex20;
    public static final int layoutAttrsIndex7;
    public static final int cardAttrsIndex4;
    public static final int bottomAttrsIndex17;
    public static final int themeAttrsIndex22;
    public static final int layoutAttrsIndex8;
    public static final int cardAttrsIndex5;
    public static final int pickerAttrsIndex0;
    public static final int bottomAttrsIndex18;
    public static final int themeAttrsIndex25;
    public static final int layoutAttrsIndex9;
    public static final int cardAttrsIndex6;
    public static final int pickerAttrsIndex1;
    public static final int bottomAttrsIndex19;
    public static final int themeAttrsIndex26;
    public static final int layoutAttrsIndex10;
    public static final int cardAttrsIndex7;
    public static final int pickerAttrsIndex2;
    public static final int bottomAttrsIndex20;
    public static final int themeAttrsIndex27;
    public static final int layoutAttrsIndex11;
    public static final int cardAttrsIndex8;
    public static final int pickerAttrsIndex3;
    public static final int bottomAttrsIndex21;
    public static final int themeAttrsIndex28;
    public static final int layoutAttrsIndex12;
    public static final int pickerAttrsIndex4;
    public static final int bottomAttrsIndex22;
    public static final int layoutAttrsIndex13;
    public static final int pickerAttrsIndex5;
    public static final int bottomAttrsIndex23;
    public static final int windowAttrsIndex0;
    public static final int layoutAttrsIndex14;
    public static final int switchAttrsIndex0;
    public static final int pickerAttrsIndex6;
    public static final int bottomAttrsIndex24;
    public static final int layoutAttrsIndex15;
    public static final int switchAttrsIndex1;
    public static final int pickerAttrsIndex7;
    public static final int bottomAttrsIndex25;
    public static final int overlayAttrsIndex0;
    public static final int layoutAttrsIndex18;
    public static final int pickerAttrsIndex8;
    public static final int bottomAttrsIndex26;
    public static final int layoutAttrsIndex19;
    public static final int tabAttrsIndex0;
    public static final int pickerAttrsIndex9;
    public static final int bottomAttrsIndex27;
    public static final int tabAttrsIndex1;
    public static final int pickerAttrsIndex10;
    public static final int bottomAttrsIndex28;
    /**
     * toolbarAttrs positions 0 and 2 to 5 are named; position 1, holding 2130903119, has no
     * constant.
     */
    public static final int toolbarAttrsIndex0;
    public static final int compoundAttrsIndex0;
    public static final int tabAttrsIndex2;
    public static final int pickerAttrsIndex11;
    public static final int bottomAttrsIndex29;
    /**
     * Each array field is assigned once, in the static block. final fixes only the reference, so
     * all readers share the same elements, and a value written into an element by one caller is
     * seen by every other.
     */
    public static final int[] themeAttrs;
    public static final int[] windowAttrs;
    public static final int[] overlayAttrs;
    /**
     * emptyAttrs and noAttrs are two distinct zero-length arrays: equal in content but not the
     * same object, so == between them is false. Reading any position of either throws
     * ArrayIndexOutOfBoundsException, and no index constant refers to them.
     */
    public static final int[] emptyAttrs;
    public static final int[] toolbarAttrs;
    public static final int[] buttonAttrs;
    public static final int[] frameAttrs;
    public static final int[] noAttrs;
    public static final int[] textAttrs;
    public static final int[] imageAttrs;
    public static final int[] listAttrs;
    public static final int[] layoutAttrs;
    public static final int[] compoundAttrs;
    public static final int[] fontAttrs;
    public static final int[] spinnerAttrs;
    public static final int[] progressAttrs;
    public static final int[] scrollAttrs;
    public static final int[] cardAttrs;
    public static final int[] searchAttrs;
    public static final int[] switchAttrs;
    public static final int[] tabAttrs;
    public static final int[] dialogAttrs;
    public static final int[] menuAttrs;
    public static final int[] chipAttrs;
    public static final int[] badgeAttrs;
    public static final int[] sliderAttrs;
    public static final int[] pickerAttrs;
    public static final int[] checkAttrs;
    public static final int[] drawerAttrs;
    public static final int[] expandAttrs;
    public static final int[] bottomAttrs;
    public static final int[] rangeAttrs;
    public static final int[] dividerAttrs;
    public static final int[] ratingAttrs;

    static {
        // Because the constants get their values here rather than at their declarations, they are
        // not constant expressions. Other classes read them at run time instead of copying the
        // numbers in at compile time, and they cannot be used as switch case labels. The order of
        // assignments in this block carries no meaning, since none depends on another or on any
        // array.
        toolbarAttrsIndex2 = 2;
        compoundAttrsIndex1 = 1;
        tabAttrsIndex3 = 3;
        pickerAttrsIndex12 = 12;
        toolbarAttrsIndex3 = 3;
        compoundAttrsIndex86 = 86;
        tabAttrsIndex4 = 4;
        pickerAttrsIndex13 = 13;
        rangeAttrsIndex0 = 0;
        toolbarAttrsIndex4 = 4;
        compoundAttrsIndex116 = 116;
        tabAttrsIndex5 = 5;
        pickerAttrsIndex14 = 14;
        rangeAttrsIndex4 = 4;
        toolbarAttrsIndex5 = 5;
        compoundAttrsIndex117 = 117;
        pickerAttrsIndex15 = 15;
        compoundAttrsIndex118 = 118;
        dialogAttrsIndex0 = 0;
        pickerAttrsIndex16 = 16;
        dividerAttrsIndex0 = 0;
        compoundAttrsIndex119 = 119;
        dialogAttrsIndex1 = 1;
        dividerAttrsIndex1 = 1;
        frameAttrsIndex0 = 0;
        compoundAttrsIndex120 = 120;
        dialogAttrsIndex2 = 2;
        checkAttrsIndex0 = 0;
        dividerAttrsIndex2 = 2;
        frameAttrsIndex1 = 1;
        compoundAttrsIndex121 = 121;
        dialogAttrsIndex3 = 3;
        checkAttrsIndex1 = 1;
        frameAttrsIndex2 = 2;
        compoundAttrsIndex122 = 122;
        dialogAttrsIndex4 = 4;
        checkAttrsIndex2 = 2;
        ratingAttrsIndex0 = 0;
        frameAttrsIndex3 = 3;
        compoundAttrsIndex123 = 123;
        dialogAttrsIndex5 = 5;
        checkAttrsIndex3 = 3;
        ratingAttrsIndex1 = 1;
        frameAttrsIndex4 = 4;
        compoundAttrsIndex124 = 124;
        dialogAttrsIndex6 = 6;
        checkAttrsIndex4 = 4;
        ratingAttrsIndex2 = 2;
        frameAttrsIndex5 = 5;
        compoundAttrsIndex125 = 125;
        dialogAttrsIndex7 = 7;
        frameAttrsIndex6 = 6;
        // Position 126 is the last of compoundAttrs, whose 127 values end with 2130904282;
        // removing any value from that array would put this constant past its end.
        compoundAttrsIndex126 = 126;
        dialogAttrsIndex8 = 8;
        frameAttrsIndex7 = 7;
        dialogAttrsIndex9 = 9;
        expandAttrsIndex0 = 0;
        fontAttrsIndex0 = 0;
        dialogAttrsIndex10 = 10;
        expandAttrsIndex1 = 1;
        dialogAttrsIndex11 = 11;
        expandAttrsIndex2 = 2;
        textAttrsIndex1 = 1;
        spinnerAttrsIndex0 = 0;
        dialogAttrsIndex12 = 12;
        expandAttrsIndex10 = 10;
        textAttrsIndex2 = 2;
        spinnerAttrsIndex1 = 1;
        dialogAttrsIndex13 = 13;
        expandAttrsIndex11 = 11;
        textAttrsIndex3 = 3;
        spinnerAttrsIndex2 = 2;
        dialogAttrsIndex14 = 14;
        expandAttrsIndex12 = 12;
        spinnerAttrsIndex3 = 3;
        dialogAttrsIndex15 = 15;
        expandAttrsIndex13 = 13;
        imageAttrsIndex0 = 0;
        dialogAttrsIndex16 = 16;
        expandAttrsIndex14 = 14;
        imageAttrsIndex1 = 1;
        progressAttrsIndex0 = 0;
        dialogAttrsIndex17 = 17;
        expandAttrsIndex15 = 15;
        imageAttrsIndex2 = 2;
        progressAttrsIndex1 = 1;
        dialogAttrsIndex18 = 18;
        imageAttrsIndex3 = 3;
        progressAttrsIndex2 = 2;
        dialogAttrsIndex19 = 19;
        bottomAttrsIndex0 = 0;
        progressAttrsIndex3 = 3;
        dialogAttrsIndex20 = 20;
        bottomAttrsIndex2 = 2;
        listAttrsIndex0 = 0;
        dialogAttrsIndex21 = 21;
        bottomAttrsIndex3 = 3;
        listAttrsIndex1 = 1;
        scrollAttrsIndex0 = 0;
        dialogAttrsIndex22 = 22;
        bottomAttrsIndex4 = 4;
        themeAttrsIndex0 = 0;
        listAttrsIndex2 = 2;
        scrollAttrsIndex1 = 1;
        bottomAttrsIndex5 = 5;
        themeAttrsIndex1 = 1;
        listAttrsIndex3 = 3;
        scrollAttrsIndex2 = 2;
        menuAttrsIndex1 = 1;
        bottomAttrsIndex6 = 6;
        themeAttrsIndex2 = 2;
        listAttrsIndex4 = 4;
        scrollAttrsIndex3 = 3;
        menuAttrsIndex5 = 5;
        bottomAttrsIndex7 = 7;
        themeAttrsIndex3 = 3;
        listAttrsIndex5 = 5;
        scrollAttrsIndex4 = 4;
        menuAttrsIndex7 = 7;
        bottomAttrsIndex8 = 8;
        themeAttrsIndex7 = 7;
        listAttrsIndex6 = 6;
        scrollAttrsIndex5 = 5;
        menuAttrsIndex8 = 8;
        bottomAttrsIndex9 = 9;
        themeAttrsIndex9 = 9;
        scrollAttrsIndex6 = 6;
        bottomAttrsIndex10 = 10;
        themeAttrsIndex10 = 10;
        layoutAttrsIndex1 = 1;
        scrollAttrsIndex7 = 7;
        chipAttrsIndex0 = 0;
        bottomAttrsIndex11 = 11;
        themeAttrsIndex12 = 12;
        layoutAttrsIndex2 = 2;
        chipAttrsIndex2 = 2;
        bottomAttrsIndex12 = 12;
        themeAttrsIndex13 = 13;
        layoutAttrsIndex3 = 3;
        cardAttrsIndex0 = 0;
        bottomAttrsIndex13 = 13;
        themeAttrsIndex14 = 14;
        layoutAttrsIndex4 = 4;
        cardAttrsIndex1 = 1;
        bottomAttrsIndex14 = 14;
        themeAttrsIndex15 = 15;
        layoutAttrsIndex5 = 5;
        cardAttrsIndex2 = 2;
        sliderAttrsIndex0 = 0;
        bottomAttrsIndex15 = 15;
        themeAttrsIndex17 = 17;
        layoutAttrsIndex6 = 6;
        cardAttrsIndex3 = 3;
        sliderAttrsIndex1 = 1;
        bottomAttrsIndex16 = 16;
        themeAttrsIndex20 = 20;
        layoutAttrsIndex7 = 7;
        cardAttrsIndex4 = 4;
        bottomAttrsIndex17 = 17;
        themeAttrsIndex22 = 22;
        layoutAttrsIndex8 = 8;
        cardAttrsIndex5 = 5;
        pickerAttrsIndex0 = 0;
        bottomAttrsIndex18 = 18;
        themeAttrsIndex25 = 25;
        layoutAttrsIndex9 = 9;
        cardAttrsIndex6 = 6;
        pickerAttrsIndex1 = 1;
        bottomAttrsIndex19 = 19;
        themeAttrsIndex26 = 26;
        layoutAttrsIndex10 = 10;
        cardAttrsIndex7 = 7;
        pickerAttrsIndex2 = 2;
        bottomAttrsIndex20 = 20;
        themeAttrsIndex27 = 27;
        layoutAttrsIndex11 = 11;
        cardAttrsIndex8 = 8;
        pickerAttrsIndex3 = 3;
        bottomAttrsIndex21 = 21;
        themeAttrsIndex28 = 28;
        layoutAttrsIndex12 = 12;
        pickerAttrsIndex4 = 4;
        bottomAttrsIndex22 = 22;
        layoutAttrsIndex13 = 13;
        pickerAttrsIndex5 = 5;
        bottomAttrsIndex23 = 23;
        windowAttrsIndex0 = 0;
        layoutAttrsIndex14 = 14;
        switchAttrsIndex0 = 0;
        pickerAttrsIndex6 = 6;
        bottomAttrsIndex24 = 24;
        layoutAttrsIndex15 = 15;
        switchAttrsIndex1 = 1;
        pickerAttrsIndex7 = 7;
        bottomAttrsIndex25 = 25;
        overlayAttrsIndex0 = 0;
        layoutAttrsIndex18 = 18;
        pickerAttrsIndex8 = 8;
        bottomAttrsIndex26 = 26;
        layoutAttrsIndex19 = 19;
        tabAttrsIndex0 = 0;
        pickerAttrsIndex9 = 9;
        bottomAttrsIndex27 = 27;
        tabAttrsIndex1 = 1;
        pickerAttrsIndex10 = 10;
        bottomAttrsIndex28 = 28;
        toolbarAttrsIndex0 = 0;
        compoundAttrsIndex0 = 0;
        tabAttrsIndex2 = 2;
        pickerAttrsIndex11 = 11;
        // bottomAttrs holds 30 values, so 29 is its final position, selecting 2130904217.
        bottomAttrsIndex29 = 29;
        // Every array here lists its values in strictly ascending order, so none repeats a value.
        // Inserting a value shifts every later position by one and quietly changes what the index
        // constants point at. For example, a value added anywhere before position 28 of themeAttrs
        // would make themeAttrsIndex28 select 2130904205, today's position 27, instead of
        // 2130904218.
        themeAttrs = new int[]{2130903112, 2130903119, 2130903120, 2130903347, 2130903348, 2130903349, 2130903350, 2130903351,
                2130903352, 2130903390, 2130903413, 2130903414, 2130903445, 2130903556, 2130903563, 2130903569,
                2130903570, 2130903574, 2130903593, 2130903614, 2130903739, 2130903892, 2130903949, 2130903957,
                2130903958, 2130904070, 2130904074, 2130904205, 2130904218};
        // windowAttrs and overlayAttrs each hold one value, at position 0, the only position their
        // index constants name. The value 16842931 in windowAttrs is also the first entry of
        // searchAttrs.
        windowAttrs = new int[]{16842931};
        overlayAttrs = new int[]{16843071};
        emptyAttrs = new int[0];
        // toolbarAttrs shares four values with themeAttrs. 2130903112 and 2130903119 sit at
        // positions 0 and 1 in both, while 2130904074 and 2130904218 are at positions 4 and 5 here
        // but 26 and 28 there. A position therefore identifies a value only within its own array.
        toolbarAttrs = new int[]{2130903112, 2130903119, 2130903284, 2130903556, 2130904074, 2130904218};
        buttonAttrs = new int[]{2130903469, 2130903599};
        frameAttrs = new int[]{16842994, 2130903186, 2130903187, 2130903728, 2130903729, 2130903887, 2130904018, 2130904022};
        noAttrs = new int[0];
        textAttrs = new int[]{16843033, 2130904044, 2130904203, 2130904204};
        imageAttrs = new int[]{16843074, 2130904199, 2130904200, 2130904201};
        listAttrs = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        // Positions 16, 17, 20 and 21 of layoutAttrs hold 2130903533, 2130903542, 2130904120 and
        // 2130904175, the same four values that fill expandAttrs positions 12 to 15. There they
        // are named by expandAttrsIndex12 to 15; here they have no constant.
        layoutAttrs = new int[]{16842804, 2130903106, 2130903107, 2130903108, 2130903109, 2130903110, 2130903426, 2130903427,
                2130903428, 2130903429, 2130903431, 2130903432, 2130903433, 2130903434, 2130903449, 2130903501,
                2130903533, 2130903542, 2130903641, 2130903721, 2130904120, 2130904175};
        // With 127 values this is the largest array. Each source row holds eight values, so row 11
        // covers positions 80 to 87 and compoundAttrsIndex86 selects the seventh value in that
        // row, 2130903919. compoundAttrsIndex0 and compoundAttrsIndex1 select 16842839 and
        // 16842926.
        compoundAttrs = new int[]{16842839, 16842926, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051,
                2130903052, 2130903053, 2130903054, 2130903055, 2130903056, 2130903057, 2130903058, 2130903060,
                2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068,
                2130903069, 2130903070, 2130903071, 2130903072, 2130903073, 2130903074, 2130903075, 2130903076,
                2130903077, 2130903078, 2130903083, 2130903085, 2130903086, 2130903087, 2130903088, 2130903105,
                2130903156, 2130903179, 2130903180, 2130903181, 2130903182, 2130903183, 2130903189, 2130903190,
                2130903217, 2130903227, 2130903297, 2130903298, 2130903299, 2130903301, 2130903302, 2130903303,
                2130903304, 2130903321, 2130903323, 2130903334, 2130903362, 2130903410, 2130903411, 2130903412,
                2130903416, 2130903421, 2130903438, 2130903439, 2130903442, 2130903443, 2130903444, 2130903569,
                2130903587, 2130903724, 2130903725, 2130903726, 2130903727, 2130903730, 2130903731, 2130903732,
                2130903733, 2130903734, 2130903735, 2130903736, 2130903737, 2130903738, 2130903919, 2130903920,
                2130903921, 2130903948, 2130903950, 2130903965, 2130903967, 2130903968, 2130903969, 2130903996,
                2130903999, 2130904000, 2130904001, 2130904032, 2130904033, 2130904085, 2130904143, 2130904145,
                2130904146, 2130904147, 2130904149, 2130904150, 2130904151, 2130904152, 2130904163, 2130904164,
                2130904221, 2130904222, 2130904224, 2130904225, 2130904259, 2130904273, 2130904274, 2130904275,
                2130904276, 2130904277, 2130904278, 2130904279, 2130904280, 2130904281, 2130904282};
        fontAttrs = new int[]{2130903089};
        spinnerAttrs = new int[]{16843016, 2130903214, 2130903215, 2130903216};
        progressAttrs = new int[]{16843015, 2130903184, 2130903191, 2130903192};
        scrollAttrs = new int[]{2130903101, 2130903102, 2130903129, 2130903296, 2130903430, 2130903548, 2130904031, 2130904187};
        cardAttrs = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130903414, 2130903419, 2130903842, 2130904014};
        searchAttrs = new int[]{16842931, 16842996, 16842997, 16843137};
        switchAttrs = new int[]{16843436, 16843437};
        tabAttrs = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        // All 23 positions of dialogAttrs, 0 to 22, have a constant; dialogAttrsIndex22 selects
        // the last value, 2130904227.
        dialogAttrs = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                16843235, 16843236, 16843237, 16843375, 2130903059, 2130903079, 2130903081, 2130903091, 2130903346,
                2130903580, 2130903581, 2130903901, 2130904012, 2130904227};
        menuAttrs = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903954, 2130904064};
        chipAttrs = new int[]{16843126, 16843465, 2130903909};
        badgeAttrs = new int[]{2130904053};
        sliderAttrs = new int[]{2130903911, 2130903917};
        pickerAttrs = new int[]{16842970, 16843039, 16843296, 16843364, 2130903277, 2130903337, 2130903404, 2130903550,
                2130903582, 2130903644, 2130903962, 2130903963, 2130903994, 2130903995, 2130904069, 2130904078,
                2130904265};
        checkAttrs = new int[]{16842930, 16843126, 16843131, 16843362, 2130903949};
        // drawerAttrs holds 14 values but, like buttonAttrs, searchAttrs and badgeAttrs, has no
        // index constant in this class.
        drawerAttrs = new int[]{16843044, 16843045, 16843074, 2130904017, 2130904038, 2130904083, 2130904084, 2130904086,
                2130904193, 2130904194, 2130904195, 2130904232, 2130904239, 2130904240};
        // expandAttrs has 16 values and named positions 0 to 2 and 10 to 15, so expandAttrsIndex10
        // selects 16843692 and positions 3 to 9 have no constant.
        expandAttrs = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130903533, 2130903542, 2130904120, 2130904175};
        // Positions 5 to 10 of bottomAttrs hold 2130903347 to 2130903352, the same six values
        // found at themeAttrs positions 3 to 8. bottomAttrsIndex5 and themeAttrsIndex3 therefore
        // select the same value from different arrays.
        bottomAttrs = new int[]{16842927, 16843072, 2130903185, 2130903285, 2130903286, 2130903347, 2130903348, 2130903349,
                2130903350, 2130903351, 2130903352, 2130903739, 2130903741, 2130903817, 2130903843, 2130903889,
                2130903890, 2130903949, 2130904070, 2130904072, 2130904073, 2130904205, 2130904209, 2130904210,
                2130904211, 2130904212, 2130904213, 2130904214, 2130904216, 2130904217};
        // rangeAttrs has five values, and only its first and last are named: rangeAttrsIndex0
        // selects 16842752 and rangeAttrsIndex4 selects 2130904185. Its second value, 16842970, is
        // also the first value of pickerAttrs.
        rangeAttrs = new int[]{16842752, 16842970, 2130903913, 2130903916, 2130904185};
        // dividerAttrs and ratingAttrs hold three values each, with every position named.
        // ratingAttrs shares 16842960 with tabAttrs and dialogAttrs, and 16842994 with frameAttrs,
        // again at different positions.
        dividerAttrs = new int[]{16842964, 2130903121, 2130903122};
        ratingAttrs = new int[]{16842960, 16842994, 16842995};
    }
}
