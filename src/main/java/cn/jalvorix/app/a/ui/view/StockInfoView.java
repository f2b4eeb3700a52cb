/*
 * Header card for a trading round, showing the stock name and code, type labels, open and close
 * dates and a chart image, all taken from an InningHistoryDTO. bind fills everything.
 * adjustImageHeight separately resizes the image to a 16:9 box spanning the screen width minus
 * 32dp.
 */
package cn.jalvorix.app.a.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.a.data.InningHistoryDTO;
import cn.jalvorix.app.a.data.InningInfo;
import cn.jalvorix.app.a.data.StockInfo;

import app.stock.util.DateHelper;
import app.stock.util.ImageLoader;
import app.stock.util.StockTypeViewHelper;

public class StockInfoView extends LinearLayout {
  private ImageView stockImage;
  private TextView typeView;
  private TextView stockTypeView;
  private TextView nameView;
  private TextView codeView;
  private TextView openDateView;
  private TextView closeDateView;

  public StockInfoView(Context context) {
    this(context, null);
  }

  private void initView(Context context) {
    LayoutInflater.from(context).inflate(R.layout.stock_info_view, this, true);
    stockImage = findViewById(R.id.stock_image);
    typeView = findViewById(R.id.type);
    stockTypeView = findViewById(R.id.stock_type);
    nameView = findViewById(R.id.name);
    codeView = findViewById(R.id.code);
    openDateView = findViewById(R.id.open_date);
    closeDateView = findViewById(R.id.close_date);
  }

  public StockInfoView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public void adjustImageHeight() {

    // Density times 32 converts 32dp of horizontal padding to pixels. Example: a 1080 px wide
    // screen at density 3 leaves 1080 - 96 = 984 px.
    float paddingWidth = getResources().getDisplayMetrics().density * 32;
    float containerWidth = getResources().getDisplayMetrics().widthPixels - paddingWidth;
    // 按 16:9 计算图片高度
    LinearLayout.LayoutParams params = (LayoutParams) stockImage.getLayoutParams();
    // Height is width / 16 * 9 truncated to an int, so 984 px gives 553.5 and then 553.
    int singleHeight = (int) (containerWidth / 16 * 9);
    // The image's layout params are read as LinearLayout.LayoutParams; writing them back with
    // setLayoutParams makes the new height take effect on the next layout pass.
    params.height = singleHeight;
    params.width = LayoutParams.MATCH_PARENT;
    stockImage.setLayoutParams(params);
  }

  public void bind(InningHistoryDTO inningHistory) {
    InningInfo inningInfo = inningHistory.getInning_info();
    StockInfo stockInfo = inningHistory.getStock_info();

    // 类型
    StockTypeViewHelper.applyStockTypeStyle(inningInfo.getType(), typeView, stockTypeView);

    nameView.setText(stockInfo.getName());
    codeView.setText(String.format("(%s)", stockInfo.getCode()));
    // Dates arrive in the dash pattern and are rewritten to the slash pattern for display.
    openDateView.setText(DateHelper.formatDateString(inningInfo.getOpen_date(), DateHelper.DATE_PATTERN_DASH, DateHelper.DATE_PATTERN_SLASH));
    closeDateView.setText(DateHelper.formatDateString(inningInfo.getClose_date(), DateHelper.DATE_PATTERN_DASH, DateHelper.DATE_PATTERN_SLASH));
    // The transparent drawable is passed as the placeholder resource for the image load.
    ImageLoader.loadCenterCropImage(stockImage, inningInfo.getImage_url(), R.drawable.default_transparent);
  }
}
