// Stand-in for com.google.android.material.imageview.ShapeableImageView: an image view clipped to
// the outline of its shape; u is the shape (a ShapeOutlineDrawable's source), t the drawable made
// from it and n the view's bounds, which ShapeOutlineProvider reads.
package com.google.android.material.imageview;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.ShapeOutlineDrawable;
import unnamed.ShapeOutlineProvider;

public class ShapeableImageView extends AppCompatImageView {
    public Float u;
    public ShapeOutlineDrawable t;
    public final RectF n = new RectF();

    public ShapeableImageView(Context context) {
        this(context, null);
    }

    public ShapeableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ShapeOutlineProvider(this));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        n.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
    }
}
