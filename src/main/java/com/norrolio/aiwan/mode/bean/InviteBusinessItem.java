/*
 * Holds four private String fields and one private Bitmap, with only the implicit no-argument
 * constructor.
 */
package com.norrolio.aiwan.mode.bean;

import android.graphics.Bitmap;

public class InviteBusinessItem {
    private String name;
    private String personalized_signature;
    private String type;
    private String states;
    private Bitmap icone;
}
