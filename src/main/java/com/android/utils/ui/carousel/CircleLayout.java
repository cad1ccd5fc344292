/*
 * Lays out child views on an ellipse and turns them like a carousel, over a background bitmap that
 * scrolls sideways. Every touch is intercepted and fed to a GestureDetector. Drags and flings that
 * start in the lower half of the screen change the shared angle mAngle, while drags in the upper
 * half change the background offset mScrollX. Each child is laid out at the origin, and
 * getChildStaticTransformation then moves and scales it with a Camera matrix. The resulting bounds
 * go into the CircleItem tag that addView attaches, and taps and the selector drawable use those
 * bounds. On finger up the angle snaps to the nearest item slot and the background snaps to one of
 * two pages, while FlingRunnable drives inertial turning by posting itself again each frame.
 */
package com.android.utils.ui.carousel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Transformation;
import android.widget.Scroller;

import com.android.utils.R;
import com.android.utils.log.JLog;

/**
 * 椭圆布局，用来展现画面循环移动效果layout
 */
public class CircleLayout extends ViewGroup implements GestureDetector.OnGestureListener {

	/**Log工具*/
	private static final JLog LOG = new JLog("CircleLayout", true, Log.DEBUG);
	/**向左或向右滑动控制背景移动的标识，为true时表示向左或向右滑动背景，为false为非状态*/
	private boolean isTrackBackground;
	/**向左或向右滚动控制item移动的标识，为true时表示向左或向右移动item，为false为非状态*/
	private boolean isTrackScroll;
	/**滚动事件的处理*/
	private GestureDetector mGestureDetector;

	/**
	 * 处理item的惯性滚动
	 */
	private FlingRunnable mFlingRunnable;
	/**相机对象，在getChildStaticTransformation方法对相机的移动角度进行处理，达到view的平移，旋转，缩放的变化效果*/
	private Camera mCamera;
	/**item的移动角度*/
	private int mAngle;
	/**初始化状态下item的移动角度，默认为0*/
	private int mDefaultAngle;
	/**item可见的最小角度*/
	private int mCanSeeAngleMin;
	/**item可见的最大角度*/
	private int mCanSeeAngleMax;
	/**每次滚动时item移动的角度*/
	private int mMoveAngle = 3;

	/**背景在x方向的滚动位置*/
	private int mScrollX;
	/**椭圆x方向的半轴长*/
	private int mLongRadius;
	/**椭圆y方向的半轴长*/
	private int mShortRadius;

	/**布局（背景）的宽度*/
	private int mWidth;
	/**布局（背景）的高度*/
	private int mHeight;
	/**两个item间角度的差值，在添加的view变化时，会对该值进行重新的设置*/
	private int mAngleSkip = 90;
	/**显示的page页,值为0或1*/
	private int mPage;

	/**标记item的切换更改状态的监听*/
	private OnScrollChangeListener mPageChangeListener;
	/**item点击的监听*/
	private OnItemClickListener mItemClickListener;
	/**背景图*/
	private Bitmap mBackground;
	/**选中item的状态图*/
	private Drawable mSelectorDrawable;
	/**当前点击选中的item*/
	private CircleItem mSelectItem;

	/**
	 * 屏幕分辨率的宽
	 */
	private int mScreenWidth;
	/**
	 * 屏幕分辨率的高
	 */
	private int mScreenHeight;

	/**
	 * All three constructors funnel into init, so attribute defaults, the camera, the gesture
	 * detector and the fling runnable are set up the same way whichever one the inflater uses.
	 */
	public CircleLayout(Context context) {
		super(context);
		init(context, null);
	}

	public CircleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public CircleLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	/** 
	 * 用于修改view的位置，变换相机的角度(平移，缩放的变化)
	 * @param matrix view的静态转换
	 * @param degrees 角度
	 * @param centerX 要画图的圆心x
	 * @param centerY 要画图的圆心y
	 * @param viewWidth view的宽
	 * @param viewHeight view的高
	 * @return 转换后的matrix
	 */
	private Matrix adjustView(Matrix matrix, int degrees,int centerX, 
            int centerY, int viewWidth, int viewHeight) {
		// The angle is reduced to 0..359 so the depth formula below only has to handle one turn.
		degrees = Math.abs(degrees) % 360;
		/*
		 * 角度离90度越远，相机在z方向平移越大，view显示越小;
		 * 大于270度时按450-degrees计算，使0度两侧的值连续;
		 */
		int rotateY = Math.abs(degrees - 90);
		// Worked values: 90 gives 0 (front, full size), 0 and 180 give 90, 270 gives 180
		// (deepest), 300 gives 150 and 359 gives 91, so depth changes smoothly across 0.
		if(degrees > 270 && degrees < 360) {
			rotateY = 450 - degrees;
		}
		/*相机在z方向的平移距离，用于缩放*/
		int scalePx = rotateY * 4;
		// 调整相机的三维效果
		mCamera.save();
		// Moving the camera along +z pushes the view away, so the projected view shrinks; at 270
		// degrees the push is 720 px.
		mCamera.translate(0.0f, 0, scalePx);
		mCamera.getMatrix(matrix);
		mCamera.restore();
		// 修正view的位置，使view的中心点落在椭圆上的点
		matrix.preTranslate(-viewWidth / 2, -viewHeight / 2);
		matrix.postTranslate(centerX, centerY);
		return matrix;
	}

	/**
	 * 动态计算两个item的角度差，用于保证所有的item为一个椭圆
	 */
	public ViewGroup.OnHierarchyChangeListener mChangeListener = new ViewGroup.OnHierarchyChangeListener() {

		// Fires from inside super.addView, before the CircleItem tag is set; calSkipAngle only
		// needs the child count, so the order does not matter here.
		public void onChildViewAdded(View parent, View child) {
			calSkipAngle();
		}

		public void onChildViewRemoved(View parent, View child) {
			calSkipAngle();
		}
	};

	/**
	 * 根据子view的数量计算两个item间的角度差
	 */
	private void calSkipAngle(){
		// Integer division: with 7 children the skip is 51, so the slots cover 357 degrees and
		// leave a 3 degree gap. With no children it falls back to 90.
		mAngleSkip = getChildCount() > 0 ? 360 / getChildCount() : 90;
	}

	/**
	 * 初始化CircleLayout
	 */
	private void init(Context context, AttributeSet attrs) {
		// Attributes are read by position in the styleable array (0 width, 1 height, 2 and 3
		// radii, 4 move step, 5 start angle, 6 default angle, 7 and 8 hidden range, 9 background,
		// 10 selector), so reordering the declared attrs changes these meanings.
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.CircleLayout);
		mLongRadius = array.getInt(2, 510);
		mShortRadius = array.getInt(3, 130);
		mWidth = array.getInt(0, 1200);
		mHeight = array.getInt(1, 450);
		mAngle = array.getInt(5, 0);
		mMoveAngle = array.getInt(4, 3);
		mCanSeeAngleMin = array.getInt(7, 240);
		mCanSeeAngleMax = array.getInt(8, 300);
		mDefaultAngle = array.getInt(6, 0);
		mBackground = BitmapFactory.decodeResource(getResources(), array.getResourceId(9, 0));
		int selectorId = array.getResourceId(10, 0);
		mSelectorDrawable = selectorId != 0 ? getResources().getDrawable(selectorId) : null;
		array.recycle();
		// Without this, getChildStaticTransformation is never consulted and every child would stay
		// at the layout origin.
		setStaticTransformationsEnabled(true);
		setOnHierarchyChangeListener(mChangeListener);

		DisplayMetrics dm = new DisplayMetrics();
	    WindowManager wm = (WindowManager) getContext().getSystemService(
	            Context.WINDOW_SERVICE);
	    wm.getDefaultDisplay().getMetrics(dm);
	    // Screen size drives both the background scroll limit and the upper/lower half split for
	    // gestures.
	    mScreenWidth = dm.widthPixels;
	    mScreenHeight = dm.heightPixels;
	    
		mFlingRunnable = new FlingRunnable();
		mCamera = new Camera();
		mGestureDetector = new GestureDetector(getContext(), this);
	}

	/**
	 * 触摸抬起时将背景对齐到第一页或第二页
	 */
    private void resetBackground() {
		if (isTrackBackground) {
			isTrackBackground = false;
			int currentPage = 0; //默认为第一页
			// Example with mWidth 1200 and a 720 px screen: the scroll range is 0..480, so any
			// offset above 240 snaps to 480 (page 1) and anything else snaps to 0.
			if(mScrollX > (mWidth - mScreenWidth) / 2) { // 超过一半时为第二页
				currentPage = 1;
				mScrollX = mWidth - mScreenWidth;
			} else {
				mScrollX = 0;
			}
		    // The listener gets the snapped offset with STATE_RELEASE first, and onPageChange only
		    // follows if the page actually differs.
		    if(mPageChangeListener != null){
		        mPageChangeListener.onScrollChange(mScrollX,
		                OnScrollChangeListener.STATE_RELEASE);
		    }
            // 通知页面改变
            if (currentPage != mPage) {
                mPage = currentPage;
                if (mPageChangeListener != null) {
                    mPageChangeListener.onPageChange(mPage);
                }
            }
			invalidate();
		}
	}
    
	/**
	 * 把item的偏移角度对齐到最近的item间隔角度
	 */
	private void resetPosition() {
		// Only acts after trackScroll has run, so a plain tap does not move the items.
		if (isTrackScroll) {
			isTrackScroll = false;
			int remainder = mAngle % mAngleSkip;
			// With a skip of 90, an angle of 130 has remainder 40 and rounds down to 90, while 140
			// has remainder 50 and rounds up to 180; 350 rounds up to 360, which the later modulo
			// treats as 0.
			if(remainder < mAngleSkip / 2) {
				mAngle -= remainder;
			} else {
				mAngle += (mAngleSkip - remainder);
			}
			
			invalidate();
		}
	}

	/**
	 * 跟踪触摸滑动时背景的移动位置信息
	 * @param offsetX
	 *            偏移移动位置的记录值
	 */
	private void trackBackground(int offsetX) {
		isTrackBackground = true;
		// GestureDetector reports distanceX as previous minus current position, so dragging the
		// finger left gives a positive value and raises the offset.
		mScrollX += offsetX;
		// The offset is clamped to 0..(mWidth - mScreenWidth), the same range resetBackground
		// snaps within.
		if (mScrollX < 0) {
			mScrollX = 0;
		} else if (mScrollX >= mWidth - mScreenWidth) {
			mScrollX = mWidth - mScreenWidth;
		}
        if(mPageChangeListener != null){
            mPageChangeListener.onScrollChange(mScrollX,OnScrollChangeListener.STATE_MOVING);
        }
		invalidate();
	}

	/**
	 * 跟踪触摸滑动时item的移动角度
	 * @param offsetX
	 *            偏移的角度
	 */
	private void trackScroll(int offsetX) {
		isTrackScroll = true;
		// Steps are at most twice mMoveAngle, so one wrap is enough: 1 plus -3 becomes -2, then
		// 358.
		mAngle += offsetX;
		if (mAngle < 0) {
			mAngle = 360 + mAngle;
		}
		mAngle = mAngle % 360;
		invalidate();
	}

	@Override
	public void addView(View child, int index, LayoutParams params) {
		super.addView(child, index, params);
		// An index of -1 means the child was appended; reading the count after super.addView makes
		// the new child's position count minus one.
		if(index == -1) {
			index = getChildCount() - 1;
		}
		LOG.print("addview index = "+index);
		// The tag replaces any tag the caller set, and later code casts every child's tag to
		// CircleItem.
		child.setTag(new CircleItem(index));
	}

	/************************* 重写的方法 *********************************/
	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (mBackground != null) {
			// The bitmap is shifted left by the scroll offset and drawn 40 px down, before the
			// children so they appear on top of it.
			canvas.drawBitmap(mBackground, -mScrollX,
					40.0f, null);
		}
		super.dispatchDraw(canvas);
		// The selector is drawn last, over the pressed item's transformed bounds from the most
		// recent transformation pass.
		if(mSelectorDrawable != null && mSelectItem != null){
			mSelectorDrawable.setBounds(mSelectItem.x, mSelectItem.y, mSelectItem.x
					 + mSelectItem.mChangeWidth, mSelectItem.y + mSelectItem.mChangeHeight);
			mSelectorDrawable.draw(canvas);
		}
	}
	
	/**
	 * 调整view的位置及所在的z轴深度，不可见角度范围内的view移出屏幕
	 */
	protected boolean getChildStaticTransformation(View child, Transformation t) {

		// The ellipse center follows the background scroll, so items move sideways with it, plus a
		// fixed 30 px nudge to the right.
		final int xcenter = (mWidth / 2 - mScrollX + 30) ;
		final int ycenter = mHeight / 2;
		CircleItem item = (CircleItem) child.getTag();
		// With four children, mAngle 0 and no default angle, index 1 sits at 90 (bottom, largest)
		// and index 3 at 270, inside the default 240..300 range, so it is hidden.
		int angle = mAngle + item.getIndex() * mAngleSkip + mDefaultAngle;
		int rotateY = angle % 360;
		if(rotateY >= mCanSeeAngleMin && rotateY <= mCanSeeAngleMax){
			// Angles inside the hidden range [mCanSeeAngleMin, mCanSeeAngleMax] push the child out
			// to Integer.MAX_VALUE so it draws off screen; its CircleItem bounds are emptied so
			// taps cannot match it.
			t.getMatrix().setTranslate(Integer.MAX_VALUE, Integer.MAX_VALUE);
			item.mChangeWidth = 0;
			item.mChangeHeight = 0;
		} else {
			// Cosine and sine use the unreduced angle, which gives the same point as the reduced
			// one.
			double cx = xcenter + mLongRadius * Math.cos(angle * Math.PI / 180);
			double cy = ycenter + mShortRadius * Math.sin(angle * Math.PI / 180);
			int childWidth = item.getWidth();
			int childHeight = item.getHeight();
			adjustView(t.getMatrix(), angle, (int) cx, (int) cy,
					childWidth, childHeight);
			item.adjustLayout(t.getMatrix());
		}
    	// Returning true makes the framework apply the matrix built in t when drawing this child.
    	return true;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// 停止滑动，点击时调整到最正中心
		mFlingRunnable.stop();
		// Returning true from onDown is what lets the detector go on to report scrolls, flings and
		// taps. The stop call also snaps the angle if a drag or fling had moved it.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// The gesture's starting raw Y is compared with the screen height, not the view height, to
		// choose between rotating and scrolling the background.
		if(e1.getRawY() > mScreenHeight/2) {
			// 下半屏的fling使item惯性滚动
			mFlingRunnable.startUsingVelocity((int)-velocityX);
		}
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		super.onInterceptTouchEvent(ev);
		// Every event is intercepted, so children never receive touches directly; item taps are
		// resolved by hit-testing the recorded CircleItem bounds.
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			// Children all sit at 0,0 with their measured size; their visible position comes only
			// from the static transformation.
			child.layout(0, 0, child.getMeasuredWidth(),
					child.getMeasuredHeight());
		}
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			CircleItem item = (CircleItem) child.getTag();
			// The unscaled size is stored in the tag because adjustView and adjustLayout need it
			// during drawing.
			item.onMeasure(child.getMeasuredWidth(), child.getMeasuredHeight());
		}
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		if(e1.getRawY() > mScreenHeight/2) {
			// Each scroll event turns the items by a fixed mMoveAngle in the drag's direction, no
			// matter how far the finger moved.
			trackScroll(distanceX > 0 ? mMoveAngle : -mMoveAngle);
		} else {
			trackBackground((int) distanceX);
		}
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}
	
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Uses the bounds recorded during the last draw, so hidden items, which have zero size,
		// can never be hit.
		CircleItem item = checkSelectItem((int)e.getX(), (int)e.getY());
		if(item != null && mItemClickListener != null){
			mItemClickListener.onClick(item.getIndex());
		}
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees every event first; this method then handles press highlighting and the
		// snaps on finger up.
		mGestureDetector.onTouchEvent(event);
	    switch(event.getAction()){
	    case MotionEvent.ACTION_DOWN:
	        mSelectItem = checkSelectItem((int)event.getX(), (int)event.getY());
	        break;
	    case MotionEvent.ACTION_UP:
	        //滑动恢复到默认显示
	        resetPosition();
	        resetBackground();
	        mSelectItem = null;
	        break;
	    default:
	        // Move and other actions return early, because the tracking methods already
	        // invalidated.
	        return true;
	    }
	    invalidate();
		return true;
	}

	/**
	 * 检测是否点击在item上
	 * @param x 当前点击的x位置
	 * @param y 当前点击的y位置
	 */
	public CircleItem checkSelectItem(int x,int y){
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            CircleItem item = (CircleItem) child.getTag();
            // The first child in child order whose bounds contain the point wins; the bounds
            // checks are strict, so edge points do not count.
            if(item.isInItem(x, y)) {
                return item;
            }
        }
        return null;
	}
	
	public void release() {
		if(mBackground != null) {
			// After this the background is no longer drawn, since dispatchDraw skips a null
			// bitmap.
			mBackground.recycle();
			mBackground = null;
		}
		mFlingRunnable = null;
		mCamera = null;
		mGestureDetector = null;
		mItemClickListener = null;
		mPageChangeListener = null;
		mSelectorDrawable = null;
	}
    
	/******************************************************************************************************/

	/**
	 * 为单个子view设置一个tag标签,记录当前item在该界面中的位置，即对应的角度
	 */
	private class CircleItem {
		int x;// 变换后item的左边位置
		int y;// 变换后item的上边位置
        int width;//调整layout前的宽度
        int height;//调整layout前的高度
        private int mChangeWidth;
        private int mChangeHeight;
        private int mIndex;
        private float[] mMatrixValues = new float[9];
		
		public CircleItem(int index) {
		    mIndex = index;
		}

        /**
         * 记录子view测量后的大小
         * */
        public void onMeasure(int clientWidth,int clientHeight){
        	width = clientWidth;
        	height = clientHeight;
        }
        
        /** 
         * 根据变换后的matrix记录item的位置及缩放后的大小
         * @param matrix
         */
        private void adjustLayout(Matrix matrix) {
        	matrix.getValues(mMatrixValues);
        	// The translation and scale entries of the transformed matrix give the item's drawn
        	// top-left corner and scaled size.
        	x = (int) mMatrixValues[Matrix.MTRANS_X];
        	y = (int) mMatrixValues[Matrix.MTRANS_Y];
        	mChangeWidth = (int) (width * mMatrixValues[Matrix.MSCALE_X]);
        	mChangeHeight = (int) (height * mMatrixValues[Matrix.MSCALE_Y]);
        }
        
        /** 缩放前的宽度 */
        public int getWidth(){ return width; }
        /** 缩放前的高度 */
        public int getHeight(){ return height; }
        public int getIndex(){return mIndex;}
        public boolean isInItem(int eventX,int eventY){
        	// A zero width or height, set for hidden items, fails these strict checks for any
        	// point.
        	return eventX > x && eventX < (x + mChangeWidth) //x轴符合
        			&& eventY > y && eventY < (y + mChangeHeight); // y轴符合
        }
    }
    
	/** FLING控制的RUN
	 * 处理布局的惯性滚动 */
	private class FlingRunnable implements Runnable {
		private Scroller mScroller;// 滚动处理类
		/**最近处理的x,参照物*/
		private int mLastFlingX;
		
		public FlingRunnable() {
			mScroller = new Scroller(getContext());
		}

		/**结束滚动*/
		private void endFling() {
			mScroller.forceFinished(true);
			resetPosition();
		}

		@Override
	    public void run() {
			Scroller scroller = mScroller;
		    boolean more = scroller.computeScrollOffset();
			final int x = scroller.getCurrX();
			
			// Only the sign of the scroller's movement is kept here; the magnitude is applied on
			// the next line.
			int offsetX = mLastFlingX - x;
			if(offsetX < 0) {
				offsetX = 1;
			} else {
				offsetX = -1;
			}
			// The step is capped at twice mMoveAngle: with mMoveAngle 3, a movement of 50 gives 6,
			// a movement of 2 gives 2, and no movement gives 0.
			final int speedX = offsetX * Math.min(mMoveAngle * 2, Math.abs(mLastFlingX - x));
			// 移动左右
			trackScroll(speedX);
			
			// The runnable keeps posting itself for each frame while the scroller runs, then snaps
			// the angle once it has finished.
			if(more) {
				mLastFlingX = x;
				CircleLayout.this.post(this);
			} else {
				endFling();
			}
		}	
		
		public void startUsingVelocity(int initialVelocity) {
			if(initialVelocity == 0) {
				return;
			}

			// Clearing pending runs first keeps two fling chains from turning the items at once.
			removeCallbacks(this);
			
			if(initialVelocity < 0) {
				// A negative velocity starts at the top of the 0..MAX_VALUE bounds, and a positive
				// one starts at 0, so the fling always has room to travel.
				mLastFlingX = Integer.MAX_VALUE;
			} else {
				mLastFlingX = 0;
			}
			mScroller.fling(mLastFlingX, 0, initialVelocity,0, 0, Integer.MAX_VALUE,0, Integer.MAX_VALUE);
			CircleLayout.this.post(this);
			
		}

		public void stop() {
			CircleLayout.this.removeCallbacks(this);
			// Calls endFling, which also snaps the angle to the nearest slot.
			endFling();
		}
	}
	
	//********************** 外放接口 ***************************
	/**
	 * 设置item点击的 监听事件
	 */
	public void setOnItemClickListener(OnItemClickListener itemListener){
		mItemClickListener = itemListener;
	}
	
    // Item的点击监听
    public interface OnItemClickListener {
        /**点击item显示的动作*/
        public void onClick(int index);
    }
    
    /**
     * 设置滚动改变监听
     * @param scrollChangeListener null to clear
     */
    public void setOnPageChangeListener(
            OnScrollChangeListener scrollChangeListener) {
        mPageChangeListener = scrollChangeListener;
    }
    
    public interface OnScrollChangeListener {

        /**
         * Sent with each drag step of the background.
         */
        public static final int STATE_MOVING = 1;
        /**
         * Sent once on finger up, with the snapped offset.
         */
        public static final int STATE_RELEASE = 2;

        public void onScrollChange(int scrollX, int state);

        public void onPageChange(int page);
    }
}
