package jp.co.MIVITEC.tokeinokeisan.config;

public final class ClockDialImages {

	/**
	 * Valid range is 0 to dialImages.length - 1. SwipeListener wraps within it.
	 */
	public static int index = 0; // 現在選択している時計文字盤のインデックス

	/**
	 * Resource ids handed to setFaceResource. Array order is the order swipes step through.
	 */
	public static final int[] dialImages = {
			2130838008,
			2130838009,
			2130838010,
			2130838011,
			2130838012,
			2130838013,
			2130838014,
			2130838015,
			2130838016,
			2130838017,
			2130838018,
			2130838019,
			2130838020
	};
	
	public static final int[] dialImagesExtended = {
			2130838021,
			2130838022,
			2130838023,
			2130838024,
			2130838025,
			2130838026,
			2130838027,
			2130838028,
			2130838029,
			2130838030,
			2130838031,
			2130838032,
			2130838033,
			2130838034,
			2130838035
	};
	
}
