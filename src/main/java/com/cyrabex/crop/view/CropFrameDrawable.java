/*
 * Draws a dashed crop frame with four mid-edge handles over a dimmed surround, and moves or
 * resizes that frame in response to pan gestures. onBoundsChange fits the largest rectangle of the
 * current aspect ratio centred in the bounds. At the start of each gesture, dragDetector calls
 * chooseDragHandler, which picks a move, edge or corner handler from where the pointer landed.
 * Each pan applies that handler to cropRect, limited to getBounds(), and the end of the gesture
 * clears it. Edge drags also move the opposite and crossing edges so the width-to-height ratio
 * holds.
 */
package com.cyrabex.crop.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.cyrabex.crop.gesture.PanGestureHandler;
import com.cyrabex.crop.image.Geometry;
import com.cyrabex.crop.image.PointerTrack;

/**
 * Cropping frame Drawable for {@link FrameCropImageView}
 */
public class CropFrameDrawable extends Drawable {
    /**
     * Null between gestures or when the touch missed the frame; pans are ignored while it is null.
     */
    private DragHandler dragHandler;
    private RectF cropRect = new RectF();
    /**
     * draw, chooseDragHandler and onPan each overwrite it, so it carries no value from one call to
     * the next.
     */
    private RectF tempRect = new RectF(); // scratch rect for reuse

    /**
     * Width divided by height of the crop frame.
     */
    private float aspectRatio;
    /**
     * Minimum crop width in pixels; the constructor and setMinSize keep it at least two handle
     * radii.
     */
    private int minSize;
    /**
     * Touch tolerance around each edge: 24 dp, so 48 px at density 2, which makes the initial
     * minSize 96 px.
     */
    private final int handleRadius;

    private Paint handlePaint = new Paint() {{
        setStyle(Style.FILL);
        setColor(Color.WHITE);
        setAntiAlias(true);
    }};
    private Paint borderPaint = new Paint() {{
        setStyle(Style.STROKE);
        setStrokeWidth(3);
        setColor(Color.WHITE);
    }};
    private Paint dimPaint = new Paint() {{
        setStyle(Style.FILL);
        setColor(Color.argb(100, 0, 0, 0));
    }};


    public CropFrameDrawable(float screenDensity, float ratio) {
        aspectRatio = ratio;

        // Dash and gap are each 3 dp long.
        borderPaint.setPathEffect(new DashPathEffect(new float[]{3 * screenDensity, 3 * screenDensity}, 0));

        handleRadius = Math.round(24 * screenDensity);
        minSize = 2 * handleRadius;
    }

    @Override
    public void draw(Canvas canvas) {
        tempRect.set(cropRect);

        // Insetting by half the 3 px stroke (1.5 px) keeps the whole dashed line inside cropRect.
        final float halfPenWidth = borderPaint.getStrokeWidth() / 2;
        tempRect.inset(halfPenWidth, halfPenWidth);

        canvas.drawRect(tempRect, borderPaint);

        // dim non-cropped areas
        canvas.drawRect(0, 0, canvas.getWidth(), cropRect.top, dimPaint);
        // The four bands are a full-width top band, left and right strips at crop height, and a
        // full-width bottom band, so they never overlap and the dimming is applied only once per
        // pixel.
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect.right, cropRect.top, canvas.getWidth(), cropRect.bottom, dimPaint);
        canvas.drawRect(0, cropRect.bottom, canvas.getWidth(), canvas.getHeight(), dimPaint);

        // paint handles at mid-points of each edge
        final float midTop = (tempRect.top + tempRect.bottom) / 2.f;
        final float midLeft = (tempRect.left + tempRect.right) / 2.f;
        // Integer division halves the touch radius for the drawn dot, for example 48 to 24; an odd
        // radius such as 49 also gives 24.
        final float riusSize = handleRadius / 2;
        canvas.drawCircle(tempRect.left, midTop, riusSize, handlePaint);
        canvas.drawCircle(midLeft, tempRect.top, riusSize, handlePaint);
        canvas.drawCircle(tempRect.right, midTop, riusSize, handlePaint);
        canvas.drawCircle(midLeft, tempRect.bottom, riusSize, handlePaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the border responds to alpha and colour filters; the handle and dim paints ignore
        // them.
        borderPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        borderPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public void setFrameColor(int frameColour) {
        borderPaint.setColor(frameColour);
        handlePaint.setColor(frameColour);
        invalidateSelf();
    }

    public void setAspectRatio(float ratio) {
        this.aspectRatio = ratio;
        // Refits the frame from scratch, discarding any size or position the user has dragged.
        onBoundsChange(getBounds());
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Example: bounds 1000x500 have ratio 2, and an aspect ratio of 1.5 takes the first
        // branch, giving width 750, offset 125 and rect (125,0,875,500). Bounds 600x800 (ratio
        // 0.75) take the second branch, giving height 400, offset 200 and rect (0,200,600,600).
        final float boundsRatio = (float) bounds.width() / (float) bounds.height();

        if (aspectRatio < boundsRatio) {
            // use h, constrained w
            final float cropWidth = bounds.height() * aspectRatio;
            final float cropOffset = (bounds.width() - cropWidth) / 2;
            cropRect.set(cropOffset, 0, cropWidth + cropOffset, bounds.height());
        } else {
            // use w, constrained h
            final float cropHeight = bounds.width() / aspectRatio;
            final float cropOffset = (bounds.height() - cropHeight) / 2;
            cropRect.set(0, cropOffset, bounds.width(), cropHeight + cropOffset);
        }
    }

    private void chooseDragHandler(PointF coord) {
        tempRect.set(cropRect);
        // The inner zone lies more than handleRadius inside every edge; a touch there drags the
        // whole rectangle.
        tempRect.inset(handleRadius, handleRadius);
        if (tempRect.contains(coord.x, coord.y)) {
            // centre; drag whole crop rect
            dragHandler = new MoveDragHandler();
        } else {
            tempRect.set(cropRect);
            // The outer zone reaches handleRadius beyond every edge; a touch there but outside the
            // inner zone may grab an edge.
            tempRect.inset(-handleRadius, -handleRadius);
            if (tempRect.contains(coord.x, coord.y)) {
                // edge - check which if any, and corner drag it
                EdgeDragHandler horizontalHandler = null;
                EdgeDragHandler verticalHandler = null;
                // Left is tested before right and top before bottom, so when both edges of an axis
                // match, the left or top edge wins.
                if (Geometry.isWithin(coord.x, cropRect.left, handleRadius)) {
                    horizontalHandler = new EdgeDragHandler(CropEdge.LEFT);
                } else if (Geometry.isWithin(coord.x, cropRect.right, handleRadius)) {
                    horizontalHandler = new EdgeDragHandler(CropEdge.RIGHT);
                }
                if (Geometry.isWithin(coord.y, cropRect.top, handleRadius)) {
                    verticalHandler = new EdgeDragHandler(CropEdge.TOP);
                } else if (Geometry.isWithin(coord.y, cropRect.bottom, handleRadius)) {
                    verticalHandler = new EdgeDragHandler(CropEdge.BOTTOM);
                }
                // When neither edge matched, dragHandler keeps its previous value, which is null
                // after the previous gesture's onEnd.
                if (horizontalHandler != null || verticalHandler != null) {
                    dragHandler = new CornerDragHandler(horizontalHandler, verticalHandler);
                }
            }
        }
    }

    public PanGestureHandler getDragDetector() {
        return dragDetector;
    }

    public RectF getCropRect() {
        // Returns a copy, so callers cannot move the frame through it.
        return new RectF(cropRect);
    }

    public void setMinSize(int size) {
        // A request below two handle radii is raised to that floor.
        minSize = Math.max(size, 2 * handleRadius);
    }

    /**
     * select picks the component of a drag along the axis. scale converts a span on this axis into
     * the matching span on the other axis, using the width-to-height ratio. With ratio 1.5,
     * HORIZONTAL turns a width of 300 into a height of 200, and VERTICAL turns a height of 200
     * into a width of 300.
     */
    private enum CropAxis {
        HORIZONTAL {
            @Override
            float select(float u, float v) {
                return u;
            }

            @Override
            float scale(float u, float v) {
                return u / v;
            }
        },
        VERTICAL {
            @Override
            float select(float u, float v) {
                return v;
            }

            @Override
            float scale(float u, float v) {
                return u * v;
            }
        };

        abstract float select(float u, float v);

        abstract float scale(float u, float v);
    }

    /**
     * sign is -1 for left and top and +1 for right and bottom, so a positive delta always pushes
     * an edge outward. adjacent runs clockwise: LEFT to TOP to RIGHT to BOTTOM.
     */
    private enum CropEdge {
        LEFT(-1, CropAxis.HORIZONTAL) {
            float getCoord(RectF rect) {
                return rect.left;
            }

            void setCoord(RectF rect, float value) {
                rect.left = value;
            }
        },
        RIGHT(+1, CropAxis.HORIZONTAL) {
            float getCoord(RectF rect) {
                return rect.right;
            }

            void setCoord(RectF rect, float value) {
                rect.right = value;
            }
        },
        TOP(-1, CropAxis.VERTICAL) {
            float getCoord(RectF rect) {
                return rect.top;
            }

            void setCoord(RectF rect, float value) {
                rect.top = value;
            }
        },
        BOTTOM(+1, CropAxis.VERTICAL) {
            float getCoord(RectF rect) {
                return rect.bottom;
            }

            void setCoord(RectF rect, float value) {
                rect.bottom = value;
            }
        };

        public final int sign;
        private final CropAxis axis;
        private CropEdge opposite;
        private CropEdge adjacent;

        static {
            // These links are assigned here because an enum constant cannot name a later constant
            // in its constructor arguments before that constant exists.
            LEFT.opposite = RIGHT;
            LEFT.adjacent = TOP;
            TOP.opposite = BOTTOM;
            TOP.adjacent = RIGHT;
            RIGHT.opposite = LEFT;
            RIGHT.adjacent = BOTTOM;
            BOTTOM.opposite = TOP;
            BOTTOM.adjacent = LEFT;
        }

        CropEdge(int sign, CropAxis axis) {
            this.sign = sign;
            this.axis = axis;
        }

        CropEdge getOpposite() {
            return opposite;
        }

        CropEdge getAdjacent() {
            return adjacent;
        }

        abstract float getCoord(RectF rect);

        abstract void setCoord(RectF rect, float value);

        /**
         * Gives the drag as outward movement of this edge; for LEFT, dx = -10 becomes 10.
         */
        float scaleValue(float u, float v) {
            return sign * axis.select(u, v);
        }
    }

    private static interface DragHandler {
        public void onDrag(RectF rect, RectF bounds, float dx, float dy);
    }

    private static class MoveDragHandler implements DragHandler {
        /**
         * Each delta is cut back so that no edge passes its bound, and the rectangle is moved
         * without being resized.
         */
        public void onDrag(RectF rect, RectF bounds, float dx, float dy) {
            if (rect.left + dx < bounds.left) dx = bounds.left - rect.left;
            if (rect.right + dx > bounds.right) dx = bounds.right - rect.right;
            if (rect.top + dy < bounds.top) dy = bounds.top - rect.top;
            if (rect.bottom + dy > bounds.bottom) dy = bounds.bottom - rect.bottom;
            rect.offset(dx, dy);
        }
    }

    private class CornerDragHandler implements DragHandler {
        public EdgeDragHandler horizontalHandler;
        public EdgeDragHandler verticalHandler;

        public CornerDragHandler(EdgeDragHandler horizontalHandler, EdgeDragHandler verticalHandler) {
            this.horizontalHandler = horizontalHandler;
            this.verticalHandler = verticalHandler;
        }

        public void onDrag(RectF rect, RectF bounds, float dx, float dy) {
            EdgeDragHandler choice = null;
            if (Math.abs(dx) > Math.abs(dy)) {
                if (horizontalHandler != null) {
                    choice = horizontalHandler;
                } else {
                    choice = verticalHandler;
                }
            } else {
                if (verticalHandler != null) {
                    choice = verticalHandler;
                } else {
                    choice = horizontalHandler;
                }
            }
            choice.onDrag(rect, bounds, dx, dy);
        }
    }

    private class EdgeDragHandler implements DragHandler {
        private CropEdge edge;

        private EdgeDragHandler(CropEdge edge) {
            this.edge = edge;
        }

        public void onDrag(RectF rect, RectF bounds, float dx, float dy) {
            // The dragged edge takes the outward drag, up to its room to the bounds. The opposite
            // edge moves by the same amount where it has room, so the rectangle grows about its
            // centre. The gain along the axis is converted through the aspect ratio into a gain
            // across it. That cross gain is split between the two crossing edges. Example: ratio
            // 1.5, right edge dragged 20 px, 5 px of room on the left: right moves 20, left moves
            // 5, width grows 25, height grows 16.7, about 8.3 at top and bottom.
            EdgeMover dragging = new EdgeMover(edge, rect, bounds);

            // limit to stay within crop bounds
            EdgeMover opposite = new EdgeMover(edge.getOpposite(), rect, bounds);
            EdgeMover crossing = new EdgeMover(edge.getAdjacent(), rect, bounds);
            EdgeMover crossingOpposite = new EdgeMover(edge.getAdjacent().getOpposite(), rect, bounds);

            dragging.delta = Math.min(edge.scaleValue(dx, dy), dragging.getMaxDelta());
            opposite.delta = Math.min(dragging.delta, opposite.getMaxDelta());
            float totalHorizontal = dragging.delta + opposite.delta;
            float totalVertical = edge.axis.scale(totalHorizontal, aspectRatio);

            // Each crossing edge first takes half. The second edge then takes whatever the first
            // could not, and the first is recomputed to absorb what the second could not.
            crossing.delta = Math.min(crossing.getMaxDelta(), totalVertical / 2);
            crossingOpposite.delta = Math.min(crossingOpposite.getMaxDelta(), totalVertical / 2 - crossing.delta + totalVertical / 2);
            crossing.delta = Math.min(crossing.getMaxDelta(), totalVertical / 2 + (totalVertical / 2 - crossingOpposite.delta));
            float totalVerticalAdjacent = crossing.delta + crossingOpposite.delta;
            float totalHorizontalAdjacent = edge.adjacent.axis.scale(totalVerticalAdjacent, aspectRatio);

            // limit to maintain aspect ratio
            if (totalHorizontal > totalHorizontalAdjacent) {
                dragging.delta = Math.min(totalHorizontalAdjacent, dragging.delta);
                opposite.delta = totalHorizontalAdjacent - dragging.delta;
            }

            // adjust rect
            dragging.apply();
            opposite.apply();
            crossing.apply();
            crossingOpposite.apply();

            // check min size, cap x axis, and set y to maintain aspect ratio
            if (rect.width() < minSize) {
                float adjustedCrossingDelta = (rect.width() - minSize) / 2;
                float adjustedRatioDelta = CropAxis.HORIZONTAL.scale(adjustedCrossingDelta, aspectRatio);
                rect.inset(adjustedCrossingDelta, adjustedRatioDelta);
            }
        }
    }

    /**
     * Holds one edge's planned outward move; apply must be called after every delta has been
     * settled. getMaxDelta is the outward room to the bound. For example, LEFT with bounds.left 0
     * and rect.left 30 gives -1 * (0 - 30) = 30.
     */
    private class EdgeMover {
        private final CropEdge edge;
        private final RectF rect;
        private final RectF bounds;
        public float delta;

        private EdgeMover(CropEdge edge, RectF rect, RectF bounds) {
            this.edge = edge;
            this.rect = rect;
            this.bounds = bounds;
        }

        public float getMaxDelta() {
            return edge.sign * (edge.getCoord(bounds) - edge.getCoord(rect));
        }

        public void apply() {
            edge.setCoord(rect, edge.getCoord(rect) + edge.sign * delta);
        }
    }

    /**
     * Each pan limits cropRect to the drawable's current bounds, changes cropRect in place, and
     * requests a redraw.
     */
    private PanGestureHandler.PanListener dragListener = new PanGestureHandler.PanListener() {
        @Override
        public void onPan(float dx, float dy) {
            if (dragHandler != null) {
                tempRect.set(getBounds());
                dragHandler.onDrag(cropRect, tempRect, dx, dy);
                invalidateSelf();
            }
        }

        @Override
        public void onEnd() {
            // Clearing the handler makes the next gesture choose again from its own down position.
            dragHandler = null;
        }
    };

    /**
     * Declared after dragListener so that the field is already set when this initializer passes
     * it. onDown picks the handler from where the gesture's pointer first lands.
     */
    private PanGestureHandler dragDetector = new PanGestureHandler(dragListener) {
        @Override
        protected void onDown(PointerTrack e1) {
            chooseDragHandler(e1.getCurrent());
        }
    };

}
