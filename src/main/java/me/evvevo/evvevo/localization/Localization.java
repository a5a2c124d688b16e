/*
 * Pairs the text keys stored in evvevo data, such as PUBLISHED or HORROR, with the string
 * resources that display them. getKey scans every constant for one whose stored name equals the
 * given text exactly. It falls back to DEFAULT, which points at the platform's untitled string,
 * for unknown text and for null.
 */
package me.evvevo.evvevo.localization;

import me.evvevo.evvevo.R;

/**
 * Maps the keys used in evvevo data to string resources for display.
 */
public enum Localization {
    PUBLISHED("PUBLISHED", R.string.published),
    DRAFT("DRAFT", R.string.draft),

    ONE_TWO("ONE_TWO", R.string.one_two),
    TWO_FIVE("TWO_FIVE", R.string.two_five),
    FIVE_TEN("FIVE_TEN", R.string.five_ten),
    TEN_TWENTY("TEN_TWENTY", R.string.ten_twenty),
    TWENTY_PLUS("TWENTY_PLUS", R.string.twenty_plus),

    ACTION("ACTION", R.string.action),
    HORROR("HORROR", R.string.horror),
    KIDS("KIDS", R.string.kids),
    HUMOR("HUMOR", R.string.humor),

    THREE("THREE", R.string.three),
    SEVEN("SEVEN", R.string.seven),
    TWELVE("TWELVE", R.string.twelve),
    SIXTEEN("SIXTEEN", R.string.sixteen),
    EIGHTEEN("EIGHTEEN", R.string.eigtheen),

    DEFAULT("DEFAULT", android.R.string.untitled);

    private String name;
    private int id;

    Localization(String name, int id) {
        this.name = name;
        this.id = id;
    }

    /**
     * Does a linear search over all constants on each call; the comparison is case-sensitive, so
     * "draft" yields DEFAULT.
     */
    public static Localization getKey(String name) {
        for (Localization key : Localization.values())
            if (key.name.equals(name))
                return key;

        return DEFAULT;
    }

    public int getId() {
        return this.id;
    }

    /**
     * Returns the stored key text, which for every constant here matches its enum name.
     */
    @Override
    public String toString() {
        return name;
    }
}
