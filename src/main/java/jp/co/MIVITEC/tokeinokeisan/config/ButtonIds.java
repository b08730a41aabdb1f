package jp.co.MIVITEC.tokeinokeisan.config;

import jp.co.MIVITEC.tokeinokeisan.R;

public final class ButtonIds {

	public static final int[] minuteM10ButtonIds = {
		R.id.B00, R.id.B01, R.id.B02, R.id.B03, R.id.B04, R.id.B05
	};
	/**
	 * Interleaves B00 to B05 with B06 to B11. Index i therefore names a different button than in
	 * minuteM10ButtonIds.
	 */
	public static final int[] minuteM5ButtonIds = {
		R.id.B00, R.id.B06, R.id.B01, R.id.B07, R.id.B02, R.id.B08, R.id.B03,
		R.id.B09, R.id.B04, R.id.B10, R.id.B05,	R.id.B11
	};
	public static final int[] minuteP10ButtonIds = {
		R.id.B12, R.id.B13, R.id.B14, R.id.B15, R.id.B16, R.id.B17
	};
	public static final int[] minuteP1ButtonIds = {
		R.id.B12, R.id.B13, R.id.B14, R.id.B15, R.id.B16, R.id.B17, R.id.B18,
		R.id.B19, R.id.B20, R.id.B21
	};
	/**
	 * Twelve ids, H00 to H11, one per hour position.
	 */
	public static final int[] hourButtonIds = {
			R.id.H00, R.id.H01, R.id.H02, R.id.H03, R.id.H04, R.id.H05,
			R.id.H06, R.id.H07, R.id.H08, R.id.H09, R.id.H10, R.id.H11
	};
}
