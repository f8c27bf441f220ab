/*
 * Draws the view's image as a bitmap clipped to a rounded rectangle inside the padding, scaling it
 * to fill that area and centering it like a center crop. Each image setter first calls
 * updateBitmap to take the bitmap from the current drawable, then calls updateShader. Layout, size
 * and border changes call only updateShader. updateShader rebuilds the paints, rectangles and
 * BitmapShader, then calls updateMatrix to position the bitmap. onDraw paints viewRect with that
 * shader.
 */
package zl.fszl.yt.cn.rentcar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import zl.fszl.yt.cn.rentcar.R;

public class RectangleView extends ImageView {
    private static final ScaleType defaultScaleType = ScaleType.CENTER_CROP;
    private final static Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    private ScaleType scaleType = defaultScaleType;
    private int borderColor = 0x7b;
    private int borderWidth = 0x2;
    private Bitmap bitmap;
    /**
     * Cached bitmap size in pixels, read in updateShader and used by updateMatrix.
     */
    private float bitmapWidth;
    private float bitmapHeight;
    private RectF contentRect = new RectF();
    private BitmapShader shader;
    private Matrix shaderMatrix = new Matrix();
    private float radius, borderRadius;
    private RectF viewRect = new RectF();
    private Paint borderPaint = new Paint();// 带笔刷...
    private Paint imagePaint = new Paint();// 图形渲染

    public RectangleView(Context context) {
        super(context);
    }

    public RectangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Border width and color come from the CircleImageView styleable attributes, defaulting to 2
     * pixels and the field's initial color.
     */
    public RectangleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            // 先获取我们能设置的属性先...
            TypedArray array = context.obtainStyledAttributes(attrs,
                    R.styleable.CircleImageView, defStyle, 0);
            // getDimensionPixelOffset truncates the dimension to whole pixels.
            borderWidth = array.getDimensionPixelOffset(R.styleable.CircleImageView_border_size, 2);
            borderColor = array.getColor(R.styleable.CircleImageView_border_tint, 0x7b);

            // 回收该属性...
            array.recycle();

        }
        // 更新着色器...
        updateShader();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 更新着色器...
        updateShader();

        invalidate();
        Log.d("CircleImageView", "onLayout...");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 更新着色器...并且重新绘制
        updateShader();

        invalidate();
        Log.d("CircleImageView", "onSizeChanged...");
    }

    /**
     * super must run first so that getDrawable inside updateBitmap returns the new drawable.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBitmap();
        updateShader();
        Log.d("CircleImageView", "setImageDrawable...");
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateBitmap();
        updateShader();
        Log.d("CircleImageView", "setImageUri...");
    }

    private void updateBitmap() {
        bitmap = getBitmapFromDrawable(getDrawable());
    }

    /**
     * Only a BitmapDrawable yields a bitmap; any other drawable, or null, gives null.
     */
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {// 如果监测出是BitmapDrawable
            return ((BitmapDrawable) drawable).getBitmap();// 那就直接将之改变为BitmapDrawable并返回其位图
        }
        return null;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        updateBitmap();
        updateShader();
        Log.d("CircleImageView", "setImageDrawable...");
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateBitmap();
        updateShader();
        Log.d("CircleImageView", "setImageResource...");
    }

    /**
     * Rebuilds the drawing state from the current size, padding, border settings and bitmap. It
     * must run after both the bitmap and the layout size are known.
     */
    private void updateShader() {
        // Returns early only when both width and height are zero; a view with just one zero side
        // still goes on.
        if (getWidth() == 0 && getHeight() == 0) {
            invalidate();
            return;
        }
        // With no bitmap, nothing is rebuilt and the previous shader, if any, stays on imagePaint.
        if (bitmap == null) {
            Log.d("CircleImageView", "Bitmap is null..");
            return;
        }
        super.setScaleType(scaleType);
        // init paint
        // 首先设置边框的画笔...
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        // 设置内容...
        contentRect = getContentRect();
        // 边框的半径
        borderRadius = Math.min(
                (contentRect.width() - borderWidth) / 2.0f,
                (contentRect.height() - borderWidth) / 2.0f);

        // 图片的宽度
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();

        // 图形渲染
        imagePaint.setAntiAlias(true);
        // 为画笔设置渲染器...
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // 初始化原始矩形对象...
        viewRect.set(contentRect);
        // 设置画笔的渲染效果
        imagePaint.setShader(shader);
        // 计算渲染出的内容半径
        radius = Math.min(viewRect.width() / 2.0f, viewRect.height() / 2.0f);
        // 更新shader默认的Matrix矩阵对象
        updateMatrix();
        Log.d("CircleImageView", "边框的半径" + borderRadius);
        invalidate();
    }

    /**
     * Scales the bitmap uniformly so it covers viewRect and centers the overflow on the cropped
     * axis.
     */
    private void updateMatrix() {
        // 计算图片的缩放与居中位移...
        final float scale;
        float dx = 0, dy = 0;
        // Resets to identity so earlier scale and translate values do not stack.
        shaderMatrix.set(null);
        // 如果原始图形高度过小
        if (contentRect.width() * bitmapHeight < contentRect.height() * bitmapWidth) {
            scale = viewRect.height() / bitmapHeight;
            dx = (viewRect.width() - bitmapWidth * scale) * 0.5f;
            Log.d("CircleImageView", "trans dx");
        } else {
            scale = viewRect.width() / bitmapWidth;
            dy = (viewRect.height() - bitmapHeight * scale) * 0.5f;
            Log.d("CircleImageView", "trans dy");
        }

        // 改变x轴和y轴的缩放等级...
        shaderMatrix.setScale(scale, scale);
        // Adding viewRect's left and top shifts the image by the padding, so it lines up with the
        // rectangle drawn in onDraw.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + viewRect.left,
                (int) (dy + 0.5f) + viewRect.top);

        shader.setLocalMatrix(shaderMatrix);
    }

    /**
     * Returns the view's bounds minus padding, in the view's own coordinates.
     */
    private RectF getContentRect() {
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float paddingHeight = getPaddingTop();
        float paddingWidth = getPaddingLeft();
        return new RectF(paddingWidth, paddingHeight, paddingWidth + contentWidth,
                paddingHeight + contentHeight);
    }

    /**
     * Skips ImageView's own drawable drawing and paints only the shaded rectangle with fixed
     * 10-pixel corner radii.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 绘制圆角矩形...
        canvas.drawRoundRect(viewRect, 10.0f, 10.0f, imagePaint);
    }

    /**
     * Reapplies the border settings right away if a bitmap and size are already present.
     */
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        updateShader();// 更改画笔....
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        updateShader();
    }

}
