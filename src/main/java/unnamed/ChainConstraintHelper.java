/*
 * Places a zero-thickness line widget in its parent from one anchor. In chainMode 1 it uses the
 * left anchor and spans the parent's height; otherwise it uses the top anchor and spans the width.
 * addEquations ties that anchor to the parent's near and far anchors, and applySolverResult turns
 * the solved value into a position and size. setAnchorValue pins the anchor for the next
 * addEquations pass, which applies the pin once and then clears it.
 */
package unnamed;

public final class ChainConstraintHelper extends LayoutWidget {
    /**
     * A value of -1 in bias or either margin means unset. addEquations uses the first one that is
     * set, in the order leftMargin, rightMargin, bias.
     */
    public float bias = -1.0f;
    public int leftMargin = -1;
    public int rightMargin = -1;
    public LayoutAnchor anchor = this.topAnchor;
    public int chainMode = 0;
    public boolean needsUpdate = false;

    public ChainConstraintHelper() {
        this.chainMode = 0;
        this.anchors.clear();
        this.anchors.add(this.anchor);
        int length = this.anchorSlots.length;
        for (int i = 0; i < length; i++) {
            this.anchorSlots[i] = this.anchor;
        }
    }

    @Override
    public final void applySolverResult(EquationSystem system, boolean z) {
        // Without a parent there is no extent to span, so the previous position and size stay.
        if (this.parent == null) {
            return;
        }
        int n = EquationSystem.resolvedValue(this.anchor);
        // Example: with chainMode 1 and a solved value of 120, the widget moves to x 120 and y 0,
        // with width 0 and the parent's full height.
        if (this.chainMode == 1) {
            this.positionX = n;
            this.positionY = 0;
            setHeight(this.parent.getHeight());
            setWidth(0);
            return;
        }
        this.positionX = 0;
        this.positionY = n;
        setWidth(this.parent.getWidth());
        setHeight(0);
    }

    public final void setAnchorValue(int i) {
        this.anchor.setResolvedValue(i);
        this.needsUpdate = true;
    }

    public final void setChainMode(int i) {
        // Changing the mode swaps the active anchor and rebuilds the list and slots. Setting the
        // same mode again leaves everything as it is, including a pinned value.
        if (this.chainMode != i) {
            this.chainMode = i;
            this.anchors.clear();
            if (this.chainMode == 1) {
                this.anchor = this.leftAnchor;
            } else {
                this.anchor = this.topAnchor;
            }
            this.anchors.add(this.anchor);
            LayoutAnchor[] slots = this.anchorSlots;
            int length = slots.length;
            for (int j = 0; j < length; j++) {
                slots[j] = this.anchor;
            }
        }
    }

    @Override
    public final void addEquations(EquationSystem system, boolean z) {
        boolean z2;
        WidgetContainer container = (WidgetContainer) this.parent;
        if (container != null) {
            LayoutAnchor near = container.getAnchor(2);
            LayoutAnchor far = container.getAnchor(4);
            LayoutWidget widget = this.parent;
            // Mode 0 uses parent anchors 3 and 5 and dimension behaviour index 1. Every other mode
            // uses anchors 2 and 4 and index 0. The greater-than relations below are added only
            // when that behaviour equals 2.
            if (widget != null && widget.dimensionBehaviors[0] == 2) {
                z2 = true;
            } else {
                z2 = false;
            }
            if (this.chainMode == 0) {
                near = container.getAnchor(3);
                far = container.getAnchor(5);
                LayoutWidget widget2 = this.parent;
                if (widget2 == null || widget2.dimensionBehaviors[1] != 2) {
                    z2 = false;
                } else {
                    z2 = true;
                }
            }
            if (this.needsUpdate) {
                LayoutAnchor current = this.anchor;
                // If the anchor is resolved, its set value is fixed and only the bounding
                // relations are added. The flag then clears, so later passes go back to margins or
                // bias. If the anchor is not resolved, the pin is skipped.
                if (current.resolved) {
                    EquationVariable variable = system.variableFor(current);
                    system.setValue(variable, this.anchor.getResolvedValue());
                    if (this.leftMargin != -1) {
                        if (z2) {
                            system.addGreaterThan(system.variableFor(far), variable, 0, 5);
                        }
                    } else if (this.rightMargin != -1 && z2) {
                        EquationVariable farVariable = system.variableFor(far);
                        system.addGreaterThan(variable, system.variableFor(near), 0, 5);
                        system.addGreaterThan(farVariable, variable, 0, 5);
                    }
                    this.needsUpdate = false;
                    return;
                }
            }
            if (this.leftMargin != -1) {
                EquationVariable variable = system.variableFor(this.anchor);
                system.addEquality(variable, system.variableFor(near), this.leftMargin, 8);
                if (z2) {
                    system.addGreaterThan(system.variableFor(far), variable, 0, 5);
                }
            } else if (this.rightMargin != -1) {
                EquationVariable variable = system.variableFor(this.anchor);
                EquationVariable farVariable = system.variableFor(far);
                // The right margin is passed negated, so a margin of 16 goes in as -16 and the
                // offset runs back from the far anchor.
                system.addEquality(variable, farVariable, -this.rightMargin, 8);
                if (z2) {
                    system.addGreaterThan(variable, system.variableFor(near), 0, 5);
                    system.addGreaterThan(farVariable, variable, 0, 5);
                }
            } else if (this.bias != -1.0f) {
                EquationVariable variable = system.variableFor(this.anchor);
                EquationVariable farVariable = system.variableFor(far);
                float f = this.bias;
                // The bias row weights the anchor by -1 and the far anchor by the bias; the near
                // anchor takes no part.
                EquationRow row = system.newRow();
                row.terms.put(variable, -1.0f);
                row.terms.put(farVariable, f);
                system.addRow(row);
            }
        }
    }

    @Override
    public final boolean supportsBarrier() {
        return true;
    }

    @Override
    public final LayoutAnchor getAnchor(int i) {
        // Side codes are mapped through ConfigEditor.ordinalOf. Ordinals 1 and 3 return the anchor
        // only in mode 1, ordinals 2 and 4 only in mode 0, and anything else returns null.
        int v = ConfigEditor.ordinalOf(i);
        if (v != 1) {
            if (v == 2 || v == 4) {
                if (this.chainMode == 0) {
                    return this.anchor;
                }
                return null;
            }
            if (v != 3) {
                return null;
            }
        }
        if (this.chainMode == 1) {
            return this.anchor;
        }
        return null;
    }

    @Override
    public final boolean isHorizontalResolved() {
        return this.needsUpdate;
    }

    @Override
    public final boolean isVerticalResolved() {
        return this.needsUpdate;
    }
}
