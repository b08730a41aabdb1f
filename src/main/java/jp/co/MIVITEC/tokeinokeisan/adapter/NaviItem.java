/*
 * Immutable pair of a bitmap and a label for one navigation row; the no-argument constructor
 * leaves both fields null.
 */
package jp.co.MIVITEC.tokeinokeisan.adapter;

import android.graphics.Bitmap;

public class NaviItem {
	
    private Bitmap image;
    private String text;
 
    public NaviItem() {
        super();
    }
 
    public NaviItem(Bitmap image, String text) {
        super();
        this.image = image;
        this.text = text;
    }
 
    public Bitmap getImage() {
        return image;
    }
 
    public String getText() {
        return text;
    }	

}
