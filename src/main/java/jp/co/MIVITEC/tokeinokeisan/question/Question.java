/*
 * Holds one exercise: a start time, hour and minute deltas, and the resource id of the operator
 * label. The deltas start at 0, and at construction the label follows calcAdditionFlag.
 */
package jp.co.MIVITEC.tokeinokeisan.question;

import java.io.Serializable;

import jp.co.MIVITEC.tokeinokeisan.R;
import jp.co.MIVITEC.tokeinokeisan.config.AppSettings;

public class Question implements Serializable {

	public int hour, minute;
	public int hourDelta, minuteDelta;
	//+-表示のリソースID(R.string.addition_label, R.string.subtraction_label)を保持
	public int operatorLabel;

	public Question(int hour, int minute) {
		this.hour = hour;
		this.minute = minute;

		//加算が有効なら+、そうでなければ-を初期値とする
		operatorLabel = AppSettings.calcAdditionFlag ? R.string.addition_label : R.string.subtraction_label;
	}
}
