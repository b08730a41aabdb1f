/*
 * Fixed list of the related apps the dialog can present. Each constant pairs a package name with
 * five resource ids: icon, title, two description strings and a promo image. SisterAppDialog reads
 * these fields to fill its views. SisterAppClickListener uses packageName both to build an
 * explicit launch intent and to form the store page query.
 */
package jp.co.MIVITEC.tokeinokeisan.sisterapp;

import jp.co.MIVITEC.tokeinokeisan.R;

public enum SisterApp {
    /**
     * Declaration order is the values() order. A new constant needs all six arguments in the
     * constructor's order.
     */
    KEISANGANBARE(
            "jp.co.MIVITEC.keisanganbare", R.drawable.keisanganbare,
            R.string.keisanganbare_title_label, R.string.keisanganbare_description1,
            R.string.keisanganbare_description2, R.drawable.about_keisanganbare_img
    ), OKANENOKEISAN(
            "jp.co.MIVITEC.okanenokeisan", R.drawable.okanenokeisan,
            R.string.okanenokeisan_title_label, R.string.okanenokeisan_description1,
            R.string.okanenokeisan_description2, R.drawable.about_okanenokeisan_img
    ), CALC_DOLLAR(
            "jp.co.MIVITEC.calcdollar", R.drawable.calcdollar,
            R.string.calcdollar_title_label, R.string.calcdollar_description1,
            R.string.calcdollar_description2, R.drawable.about_calcdollar_img
    ), CALC_YUAN(
            "jp.co.MIVITEC.chy", R.drawable.calcyuan,
            R.string.calcyuan_title_label, R.string.calcyuan_description1,
            R.string.calcyuan_description2, R.drawable.about_calcyuan_img
    ), CALC_RUPEE(
            "jp.co.MIVITEC.calcrupee", R.drawable.calcrupee,
            R.string.calcrupee_title_label, R.string.calcrupee_description1,
            R.string.calcrupee_description2, R.drawable.about_calcrupee_img
    );

    /**
     * Used in three places: compared with ApplicationInfo.processName to detect installation, used
     * as the prefix of the class to launch, and used as the id query of the store page.
     */
    public final String packageName;
    /**
     * These ids resolve against this app's R, not the sister app's resources. iconResId is drawn
     * to the left of the title text.
     */
    public final int iconResId, titleResId, description1ResId, description2ResId, imageResId;

    private SisterApp(String packageName,
            int iconResId, int titleResId, int description1ResId, int description2ResId, int imageResId) {
        this.packageName = packageName;
        this.iconResId = iconResId;
        this.titleResId = titleResId;
        this.description1ResId = description1ResId;
        this.description2ResId = description2ResId;
        this.imageResId = imageResId;
    }
}
