/*
 * Sizes and places the overlay frame of a ReaderUiFragment once its views have been measured. It
 * records the frame size and has KeyEventUtils.computeLayout derive the overlay size from the
 * mode's document and frame aspect ratios. It then either anchors the overlay by bias or shifts it
 * by an offset stored in the host's rectOffset and pendingOffset, and moves the skip button and
 * status texts to match. It ends by setting the preview mask's corner radius and posting a
 * PostLayoutTask with the computed size. All state lives in host fields, and since it changes
 * views it belongs on the UI thread.
 */
package unnamed;

import android.view.ViewGroup;

public final class LayoutUpdater implements Runnable {
    public final ReaderUiFragment host;
    public final int flags;
    public final boolean roundCorners;
    public final String mode;

    public LayoutUpdater(ReaderUiFragment host, String mode, boolean roundCorners, int flags) {
        this.host = host;
        this.mode = mode;
        this.roundCorners = roundCorners;
        this.flags = flags;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int orientation;
        ConstraintLayoutParams layoutParams = (ConstraintLayoutParams) this.host.overlayFrameLayout.getLayoutParams();
        // The frame size is captured only while a side is still 0, so the first non-zero
        // measurement is kept on later runs; if the overlay has not been laid out yet, both
        // getters return 0 and the capture repeats next run.
        if (this.host.frameWidth == 0 || this.host.frameHeight == 0) {
            this.host.frameWidth = this.host.overlayFrameLayout.getWidth();
            this.host.frameHeight = this.host.overlayFrameLayout.getHeight();
        }
        this.host.layoutDone = true;
        int height = this.host.logoLayout.getHeight();
        // 0 and 4 are View.VISIBLE and View.INVISIBLE; INVISIBLE keeps the logo's space, and its
        // height was already read above for computeLayout.
        this.host.logoLayout.setVisibility(com.ralnevio.documentreader.api.ReaderFacade.instance().o.b ? 0 : 4);
        String str = this.mode;
        double z = DocReaderUtils.getDocumentAspectRatio(str, this.host.isRotated, (AuthRequest) this.host.cameraCallback);
        String str2 = this.mode;
        double y = DocReaderUtils.getFrameAspectRatio(str2, this.host.isRotated, (AuthRequest) this.host.cameraCallback);
        String str3 = this.mode;
        ReaderUiFragment readerUiFragment = this.host;
        // The int-truncated padding is passed for both edges, together with both aspect ratios,
        // the base size values and the logo height.
        FrameSize computeLayout = KeyEventUtils.computeLayout(str3, readerUiFragment.orientation, readerUiFragment.frameWidth, readerUiFragment.frameHeight, (int) readerUiFragment.padding, (int) readerUiFragment.padding, z, y, readerUiFragment.baseSizeRatio, readerUiFragment.baseSize, height);
        // Chained assignment stores the size on the host and in the live params object; those
        // params are pushed with setLayoutParams only in the evMinBound branch below or when
        // rectOffset is 0.
        this.host.resultWidth = layoutParams.width = computeLayout.width;
        this.host.resultHeight = layoutParams.height = computeLayout.height;
        ReaderUiFragment readerUiFragment2 = this.host;
        double d = readerUiFragment2.evMinBound;
        boolean z2 = false;
        // evMinBound counts only within [0, 2], in orientation 0 and a mode other than max; the
        // overlay is then hung between uiGuideline and the top of buttonsLayout, and z2 makes the
        // offset logic below skip.
        if (d != -1.0 && d >= 0.0 && d <= 2.0 && readerUiFragment2.orientation == 0 && !this.mode.equals("max")) {
            // 50 * d / 100 halves the value into a 0..1 bias: evMinBound 1.0 gives 0.5, centred,
            // and 2.0 gives 1.0.
            layoutParams.verticalBias = (float) ((50.0d * this.host.evMinBound) / 100.0d);
            layoutParams.topToTop = this.host.uiGuideline.getId();
            layoutParams.bottomToTop = this.host.buttonsLayout.getId();
            this.host.overlayFrameLayout.setLayoutParams(layoutParams);
            z2 = true;
        }
        ReaderUiFragment readerUiFragment3 = this.host;
        double d2 = readerUiFragment3.hologramDistance;
        // hologramDistance uses the same [0, 2] range and halving as a bias for the skip button:
        // vertical in orientation 0, horizontal otherwise, where side constraints to other views
        // and side margins are cleared as well.
        if (d2 != -1.0 && d2 >= 0.0 && d2 <= 2.0) {
            ConstraintLayoutParams layoutParams2 = (ConstraintLayoutParams) readerUiFragment3.skipPageButton.getLayoutParams();
            if (this.host.orientation == 0) {
                layoutParams2.verticalBias = (float) ((50.0d * this.host.hologramDistance) / 100.0d);
                layoutParams2.topToTop = 0;
                layoutParams2.bottomToBottom = 0;
                layoutParams2.bottomToTop = -1;
                layoutParams2.bottomMargin = 0;
            } else {
                layoutParams2.horizontalBias = (float) ((50.0d * this.host.hologramDistance) / 100.0d);
                layoutParams2.topToTop = 0;
                layoutParams2.bottomToBottom = 0;
                layoutParams2.startToStart = 0;
                layoutParams2.endToEnd = 0;
                layoutParams2.leftToRight = -1;
                layoutParams2.rightToLeft = -1;
                layoutParams2.rightMargin = 0;
                layoutParams2.leftMargin = 0;
            }
            this.host.skipPageButton.setLayoutParams(layoutParams2);
        }
        // With no offset applied yet, the params carrying the new size are pushed now.
        if (this.host.rectOffset == 0) {
            this.host.overlayFrameLayout.setLayoutParams(layoutParams);
        }
        if (!z2) {
            // Room reserved for the hologram animation, 2.3 times its height, compared below with
            // the gap around the overlay.
            float height2 = this.host.hologramAnimationImage.getHeight() * 2.3f;
            int i = this.host.orientation;

            // Half the gap between frame and overlay along the axis in use, e.g. frameHeight 1920
            // and resultHeight 1200 give 360 in orientation 0; orientations 1 and 2 use widths,
            // other values give 0.
            if (i == 0) {
                orientation = (this.host.frameHeight - this.host.resultHeight) / 2;
            } else if (i != 1) {

                if (i != 2) {
                    orientation = 0;
                } else {
                    orientation = (this.host.frameWidth - this.host.resultWidth) / 2;
                }
            } else {

                orientation = (this.host.frameWidth - this.host.resultWidth) / 2;
            }
            int gd = this.host.getGuideDistance(this.host.orientation);
            int max = Math.max(this.host.frameWidth, this.host.frameHeight);

            // length is the distance between buttonsLayout and uiGuideline along the long side;
            // e.g. in orientation 0 with max 1920, buttons at y 1700 and guideline at y 100 it is
            // 120. Orientation 1 takes an absolute value, other orientations keep 0.
            int length = 0;
            int i3 = this.host.orientation;
            if (i3 != 0) {
                if (i3 == 1) {
                    length = (int) Math.abs((this.host.buttonsLayout.getX() + this.host.buttonsLayout.getWidth()) - (max - this.host.uiGuideline.getX()));
                } else if (i3 == 2) {
                    length = (int) ((max - this.host.buttonsLayout.getX()) - this.host.uiGuideline.getX());
                }
            } else {
                length = (int) ((max - this.host.buttonsLayout.getY()) - this.host.uiGuideline.getY());
            }
            int i5 = this.host.orientation;
            int i6 = i5 == 0 ? this.host.resultHeight : this.host.resultWidth;
            // When the guide distance exceeds the overlay's size on that axis the overlay is
            // shifted by an offset; otherwise it may be re-anchored instead.
            if (gd > i6) {
                boolean z3 = ((float) orientation) > height2;
                // Portrait with a mode other than max or none, and a gap larger than the reserved
                // room, moves the overlay up by the excess: gap 360 and room 230 give -130. Other
                // cases use minus half of length, truncated toward zero, so length 121 gives -60.
                if (i5 == 0 && !this.mode.equals("max") && !this.mode.equals("none") && z3) {
                    ReaderUiFragment readerUiFragment4 = this.host;
                    int i7 = (int) (-(((float) orientation) - height2));
                    readerUiFragment4.pendingOffset = i7;
                    readerUiFragment4.rectOffset = i7;
                } else {
                    ReaderUiFragment readerUiFragment5 = this.host;
                    int i8 = (-length) / 2;
                    readerUiFragment5.pendingOffset = i8;
                    readerUiFragment5.rectOffset = i8;
                }
                // The offset becomes a translation: vertical in orientation 0 (the status text
                // follows only when evMaxBound is -1, the progress layout only if present),
                // horizontal and negated in orientation 1, horizontal as is in orientation 2.
                int i9 = this.host.orientation;
                if (i9 == 0) {
                    this.host.overlayFrameLayout.setTranslationY(this.host.rectOffset);
                    if (this.host.evMaxBound == -1.0d) {
                        this.host.customStatusText.setTranslationY(this.host.rectOffset);
                    }
                    if (this.host.evProgressLayout != null) {
                        this.host.evProgressLayout.setTranslationY(this.host.rectOffset);
                    }
                    this.host.assistImage.setTranslationY(this.host.rectOffset);
                } else if (i9 == 1) {
                    this.host.overlayFrameLayout.setTranslationX(-this.host.rectOffset);
                    this.host.logoLayout.setTranslationX(-this.host.rectOffset);
                    this.host.mainStatusText.setTranslationX(-this.host.rectOffset);
                } else if (i9 == 2) {
                    this.host.overlayFrameLayout.setTranslationX(this.host.rectOffset);
                    this.host.logoLayout.setTranslationX(this.host.rectOffset);
                    this.host.mainStatusText.setTranslationX(this.host.rectOffset);
                }
            } else {
                // The first three branches need gd strictly below the overlay size and rectOffset
                // still 0; they re-anchor the overlay between uiGuideline and buttonsLayout with
                // that size set to 0 and set only pendingOffset, so gd equal to the size changes
                // nothing.
                if (i5 == 0 && this.host.rectOffset == 0 && this.mode.equals("max") && gd < i6) {
                    ConstraintLayoutParams layoutParams3 = (ConstraintLayoutParams) this.host.overlayFrameLayout.getLayoutParams();
                    layoutParams3.height = 0;
                    layoutParams3.topToTop = this.host.uiGuideline.getId();
                    layoutParams3.bottomToTop = this.host.buttonsLayout.getId();
                    this.host.pendingOffset = (-length) / 2;
                } else if (this.host.orientation == 1 && this.host.rectOffset == 0 && !this.mode.equals("none")) {
                    ConstraintLayoutParams layoutParams4 = (ConstraintLayoutParams) this.host.overlayFrameLayout.getLayoutParams();
                    if (gd < i6) {
                        layoutParams4.leftToRight = this.host.buttonsLayout.getId();
                        layoutParams4.rightToRight = this.host.uiGuideline.getId();
                        layoutParams4.leftToLeft = -1;
                        layoutParams4.width = 0;
                        this.host.overlayFrameLayout.setLayoutParams(layoutParams4);
                        this.host.pendingOffset = (-length) / 2;
                    }
                } else if (this.host.orientation == 2 && this.host.rectOffset == 0 && !this.mode.equals("none")) {
                    ConstraintLayoutParams layoutParams5 = (ConstraintLayoutParams) this.host.overlayFrameLayout.getLayoutParams();
                    if (gd < i6) {
                        layoutParams5.rightToRight = -1;
                        layoutParams5.leftToLeft = this.host.uiGuideline.getId();
                        layoutParams5.rightToLeft = this.host.buttonsLayout.getId();
                        layoutParams5.width = 0;
                        this.host.overlayFrameLayout.setLayoutParams(layoutParams5);
                        this.host.pendingOffset = (-length) / 2;
                    }
                } else if (this.host.orientation == 0 && this.mode.equals("none")) {
                    ReaderUiFragment readerUiFragment6 = this.host;
                    int i10 = -length;
                    readerUiFragment6.pendingOffset = i10;
                    readerUiFragment6.rectOffset = i10;
                }
            }
        }

        // Status text placement uses the host's message as the mode string rather than this.mode
        // and runs only in orientation 0; both constraints and the translation are reset first so
        // a rerun starts clean.
        String str4 = this.host.message;
        ReaderUiFragment readerUiFragment7 = this.host;
        if (readerUiFragment7.orientation == 0) {
            int gd2 = readerUiFragment7.getGuideDistance(readerUiFragment7.orientation);
            ReaderUiFragment readerUiFragment8 = this.host;
            double y2 = DocReaderUtils.getFrameAspectRatio(str4, readerUiFragment8.isRotated, (AuthRequest) readerUiFragment8.cameraCallback);
            ConstraintLayoutParams layoutParams6 = (ConstraintLayoutParams) this.host.mainStatusText.getLayoutParams();
            layoutParams6.topToBottom = -1;
            layoutParams6.bottomToTop = -1;
            this.host.mainStatusText.setTranslationY(0.0f);
            boolean equals = str4.equals("none");
            ReaderUiFragment readerUiFragment9 = this.host;
            // Unless mode is none with padding above the guide distance, free room is the reserved
            // hologram room minus twice rectOffset, less the space from the buttons' top to the
            // background's bottom, compared with the status text plus skip button heights and
            // margins.
            if (!equals || readerUiFragment9.padding <= gd2) {
                float height3 = readerUiFragment9.backgroundLayout.getHeight() - this.host.buttonsLayout.getY();
                float height4 = (this.host.hologramAnimationImage.getHeight() * 2.3f) - (this.host.rectOffset * 2);
                ViewGroup.MarginLayoutParams layoutParams7 = (ConstraintLayoutParams) this.host.skipPageButton.getLayoutParams();
                float f = height4 - height3;
                int height5 = (this.host.mainStatusText.getHeight() + layoutParams6.topMargin + layoutParams6.bottomMargin) + (this.host.skipPageButton.getHeight() + layoutParams7.topMargin + layoutParams7.bottomMargin);
                // With evBaseline unset, a frame ratio under 4 and too little room, the text sits
                // above the skip button; otherwise it goes below the overlay and takes the
                // overlay's vertical offset.
                if (this.host.evBaseline == -1.0 && y2 < 4.0 && f < height5) {
                    layoutParams6.bottomToTop = this.host.skipPageButton.getId();
                } else {
                    layoutParams6.topToBottom = this.host.overlayFrameLayout.getId();
                    this.host.mainStatusText.setTranslationY(this.host.rectOffset);
                }
            } else {
                layoutParams6.bottomToTop = readerUiFragment9.skipPageButton.getId();
            }
            this.host.mainStatusText.setLayoutParams(layoutParams6);
        }

        // Mask radius is progressScale minus an inset: cornerMode 1 subtracts frameThickness plus
        // cornerStep when roundCorners is set, other modes subtract half the thickness; e.g.
        // progressScale 40, thickness 8, cornerMode 0 give 36. The casts require the host to be a
        // CaptureScreenFragment.
        int i11 = this.host.cornerStep;
        float f2 = this.host.progressScale;
        float f3;
        if (this.host.cornerMode == 1) {
            f3 = i11 * (this.roundCorners ? 1 : 0) + ((CaptureScreenFragment) this.host).frameThickness;
        } else {
            f3 = ((CaptureScreenFragment) this.host).frameThickness / 2.0f;
        }
        int i12 = (int) (f2 - f3);
        this.host.previewMask.setRadius(new float[]{i12, i12, i12, i12, i12, i12, i12, i12});
        // post queues the follow-up on the overlay's message queue, so it runs after this pass
        // returns, receiving the computed size, mode, flags and roundCorners.
        this.host.overlayFrameLayout.post(new PostLayoutTask(this.host, computeLayout, this.mode, this.flags, this.roundCorners));
    }
}
