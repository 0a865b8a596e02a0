/*
 * Base activity that adds helpers for a shared top bar (title text, back button and edit button),
 * plus a progress dialog and static dp and screen-width utilities. The top-bar methods look up
 * their views by fixed IDs on every call. They therefore work only after a layout containing those
 * IDs has been set, and each lookup overwrites the title or back field.
 */
package com.hl.libs.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.hl.libs.R;

/**
 * 集成顶部操作
 */
public class TitleBackActivity extends BaseActivity {
	/**
	 * Created in onCreate, so subclasses can use it after super.onCreate returns. Nothing here
	 * shows it.
	 */
	public ProgressDialog myProgressDialog;

	/**
	 * Holds either the title text view or the edit button, whichever method ran last.
	 */
	private TextView title;
	private View back;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		myProgressDialog = new ProgressDialog(this);
		myProgressDialog.setMessage("正在玩命加载中...");

	}

	/**
	 * 设置标题
	 */
	public void setTitle(String titleStr) {
		title = (TextView) findViewById(R.id.title_txt_id);
		title.setText(titleStr);
	}

	/**
	 * 设置顶部编辑按钮文字
	 */
	public void setEditTitle(String titleStr) {
		title = (TextView) findViewById(R.id.edit_bt_id);
		title.setText(titleStr);
	}

	/**
	 * 设置返回
	 */
	public void setBack() {
		init(false);
	}

	/**
	 * 设置返回
	 */
	public void setBack(boolean hideBack) {
		init(hideBack);
	}

	/**
	 * hideBack true makes the back button INVISIBLE, which keeps its space in the layout. Either
	 * way, a click finishes the activity.
	 */
	public void init(boolean hideBack) {

		back = findViewById(R.id.back_bt_id);
		if (hideBack) {
			back.setVisibility(View.INVISIBLE);
		} else {
			back.setVisibility(View.VISIBLE);
		}
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();

			}
		});
	}

	/**
	 * 设置顶部编辑按钮
	 */

	public void setEditTitle(String text, int color) {
		title = (TextView) findViewById(R.id.edit_bt_id);
		title.setText(text);
		title.setTextColor(color);
	}

	/**
	 * 设置drawableleft
	 */

	public void setDrawableLeft(TextView tv_view, int drawable) {
		// A null TextView falls back to the top bar's edit button.
		TextView tv = tv_view;
		if (tv == null) {
			tv = (TextView) findViewById(R.id.edit_bt_id);
		}

		Drawable drawable_dw = getResources().getDrawable(drawable);
		// Bounds are set to the drawable's minimum size because setCompoundDrawables uses the
		// bounds as given.
		drawable_dw.setBounds(0, 0, drawable_dw.getMinimumWidth(),
				drawable_dw.getMinimumHeight());
		tv.setCompoundDrawables(drawable_dw, null, null, null);

	}

	/**
	 * One listener serves both views. A click on any view other than back is reported as onEdit.
	 */
	public void setTopCallBack(final TopViewCallBack callBack) {
		back = findViewById(R.id.back_bt_id);
		title = (TextView) findViewById(R.id.edit_bt_id);
		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.back_bt_id) {
					callBack.onBack();
				} else {
					callBack.onEdit();
				}
			}
		};

		back.setOnClickListener(listener);
		title.setOnClickListener(listener);

	}

	/**
	 * 顶部返回和编辑按钮的点击回调
	 */
	public interface TopViewCallBack {

		public void onBack();

		public void onEdit();
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dp2px(Context context, float dpVal) {
		// For example, 15 dp at density 2.0 gives 30 px. The cast truncates rather than rounds.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dpVal, context.getResources().getDisplayMetrics());
	}

	/**
	 * 获取屏幕宽度
	 */
	public static int getScreenWidth(Context context) {
		// Width in pixels of the default display, read through the WindowManager.
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * toast消息提示
	 */
	public void showToast(String information) {
		Toast.makeText(this, information, Toast.LENGTH_SHORT).show();
	}

}
