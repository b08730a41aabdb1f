/*
 * An immutable value holder. Its fields are package-private and final, so only classes in the
 * dialog package can read them, and nothing can change them after construction.
 */
package jp.co.MIVITEC.tokeinokeisan.dialog;

/**
 * One page of an InfoDialog: a title, a text, an image and a second text below it.
 */
public class CalcInfoItem {

	final String title;
	final String text1;
	final int imageResource;
	final String text2;

	public CalcInfoItem(String title, String text1, int imageResource, String text2) {
		this.title = title;
		this.text1 = text1;
		this.imageResource = imageResource;
		this.text2 = text2;
	}

}
