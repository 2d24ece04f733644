/*
 * Pages through a list of image paths in a ViewPager, using PhotoView pages drawn from a pool of
 * four views. instantiateItem takes a view from the pool, starts a Glide bitmap load with no disk
 * cache, and sets a click listener for that position and path. destroyItem clears the image and
 * returns the view to the pool. When a bitmap arrives through onBitmapLoaded, applyBitmap fits it
 * to the view. An image that is taller than the view is cropped and then shifted by reflection on
 * the PhotoView attacher.
 */
package com.bravaren.lingyang.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ImagePagerPreviewAdapter extends PagerAdapter {

	/**
	 * Holds the reusable PhotoView pages; instantiateItem takes the first one and destroyItem
	 * gives it back.
	 */
	private List<PhotoView> pool;
	private Context context;
	List<String> paths;
	PreviewItemClickListener listener;
	private boolean enabled;

	public ImagePagerPreviewAdapter(Context context, List<String> paths) {
		pool = new ArrayList<>(4);
		enabled = com.donkingliang.imageselector.b.f_2.c();
		this.context = context;
		fillPool();
		this.paths = paths;
	}

	// 供图片加载回调使用
	static void onBitmapLoaded(ImagePagerPreviewAdapter adapter, PhotoView imageView, Bitmap bitmap) {
		// Static entry point for load callbacks; it forwards to the adapter's applyBitmap.
		adapter.applyBitmap(imageView, bitmap);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (object instanceof PhotoView) {
			PhotoView imageView = (PhotoView) object;
			// The drawable is cleared before the view goes back to the pool, so a reused page does
			// not briefly show the old image.
			imageView.setImageDrawable(null);
			pool.add(imageView);
			container.removeView(imageView);
		}
	}

	@Override
	public int getCount() {
		// A null path list counts as zero pages.
		return paths == null ? 0 : paths.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Takes the first pooled view, which the pool must still hold when a page is created.
		PhotoView imageView = pool.remove(0);

		String path = paths.get(position);
		container.addView(imageView);

		com.bumptech.glide.RequestBuilder<Bitmap> builder = com.bumptech.glide.Glide.with(context).asBitmap()
				.apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE));
		builder.load(path);
			builder.into(new ScaledBitmapTarget(this, 720, 1080, imageView));

		imageView.setOnClickListener(new PreviewClickListener(this, position, path));
		return imageView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public void setOnItemClickListener(PreviewItemClickListener listener) {
		this.listener = listener;
	}

	public interface PreviewItemClickListener {
		void onItemClick(int position, String path);
	}

	// 填充ImageView池
	private void fillPool() {
		// Creates the four PhotoViews the pool starts with, each set to adjust its bounds.
		for (int i = 0; i < 4; i++) {
			PhotoView photoView = new PhotoView(context);
			photoView.setAdjustViewBounds(true);
			pool.add(photoView);
		}
	}

	/**
	 * 加载图片，自适应显示
	 *
	 * @param imageView
	 */
	void applyBitmap(PhotoView imageView, Bitmap bitmap) {
		// The bitmap is set even when sizing is skipped below, so a view that is not laid out yet
		// still shows the image with its current scale type.
		imageView.setImageBitmap(bitmap);
		if (bitmap != null) {
			int imageWidth = bitmap.getWidth();
			int imageHeight = bitmap.getHeight();
			int viewWidth = imageView.getWidth();
			int viewHeight = imageView.getHeight();
			// A zero image or view size would make the ratio below meaningless, so sizing stops
			// here.
			if (imageWidth == 0 || imageHeight == 0 || viewWidth == 0 || viewHeight == 0) {
				return;
			}
			// The image is relatively taller than the view. For a 1000x3000 bitmap in a 1080x1920
			// view, 3.0 > 1.78, so scale = 1.08, realHeight = 3240 and offset = 660. A wider
			// image, such as 1920x1080, uses FIT_CENTER instead.
			if (1.0f * imageHeight / imageWidth > 1.0f * viewHeight / viewWidth) {
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				float scale = (float) viewWidth / (float) imageWidth;

				//计算实际高度
				float realHeight = scale * imageHeight;

				//计算偏移位置
				float offset = (realHeight - viewHeight) / 2;
				translateImage(imageView, offset);
			} else {
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			}
		}
	}

	/**
	 * Reads the attacher's private Matrix field named p and moves it down by offset, then calls
	 * the attacher's no-arg private method o. Any reflection failure is printed and the view stays
	 * as it was.
	 */
	private void translateImage(PhotoView imageView, float offset) {
		PhotoViewAttacher ac = imageView.getAttacher();
		try {
			Field field = PhotoViewAttacher.class.getDeclaredField("p");
			field.setAccessible(true);
			Matrix changeMatrix = (Matrix) field.get(ac);
			changeMatrix.postTranslate(0, offset);
			Method moAnMatrix = PhotoViewAttacher.class.getDeclaredMethod("o");
			moAnMatrix.setAccessible(true);
			moAnMatrix.invoke(ac);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
