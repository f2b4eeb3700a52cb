/*
 * Shows the statistics of one trading round in seven text views filled from an InningHistoryDTO's
 * inning info. When isFinal is true, fillInfo writes the real figures. Otherwise it writes a
 * placeholder version in which everything but the trading-day count shows as dashes and the score
 * is hidden; fillFinalInfo is the shortcut for the first case. The layout is inflated and the
 * views are looked up once in the constructor, so fillInfo can be called again to redraw.
 */
package cn.jalvorix.app.a.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.a.data.InningHistoryDTO;
import cn.jalvorix.app.a.data.InningInfo;

import app.stock.util.StockPriceUtils;

public class StockInfoMsgView extends LinearLayout {
  private TextView summaryLine1;
  private TextView summaryLine2;
  private TextView summaryView;
  private TextView earningsRateView;
  private TextView lossRateView;
  private TextView totalProfitLossView;
  private TextView scoreView;

  public StockInfoMsgView(Context context) {
    this(context, null);
  }

  private void initView(Context context) {
    LayoutInflater.from(context).inflate(R.layout.stock_info_msg_view, this, true);
    summaryLine1 = findViewById(R.id.stock_option_summary1);
    summaryLine2 = findViewById(R.id.stock_option_summary2);
    summaryView = findViewById(R.id.stock_option_summary);
    earningsRateView = findViewById(R.id.earnings_rate);
    lossRateView = findViewById(R.id.loss_rate);
    totalProfitLossView = findViewById(R.id.rate);
    scoreView = findViewById(R.id.socre);
  }

  public StockInfoMsgView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public void fillFinalInfo(InningHistoryDTO inningHistory) {
    fillInfo(inningHistory, true);
  }

  public void fillInfo(InningHistoryDTO inningHistory, boolean isFinal) {
    if (isFinal) {
      InningInfo inningInfo = inningHistory.getInning_info();
      // The Object array is passed as the varargs of String.format, so its elements fill the %s
      // slots in order.
      Object[] params = new Object[]{
          inningInfo.getOper_days(),
          inningInfo.getScope_num(),
      };

      String summaryText1 = String.format("%s个交易日(去除预览K线)，%s个上涨波段", params);
      summaryLine1.setText(summaryText1);

      params = new Object[]{
          StockPriceUtils.formatFloatTwoDecimals(inningInfo.getScope_max_rate()),
          StockPriceUtils.formatFloatTwoDecimals(inningInfo.getScope_total_rate()),
      };

      // The doubled %% prints one literal percent sign, so a value the helper formats as 12.34
      // ends up as 最大波段涨幅:12.34%.
      String summaryText2 = String.format("最大波段涨幅:%s%%，波段叠加涨幅：%s%%", params);
      summaryLine2.setText(summaryText2);

      // The win rate is derived from the win count against the total operation count rather than
      // read directly from the data.
      params = new Object[]{
          inningInfo.getOper_num(),
          StockPriceUtils.calcPercent(inningInfo.getOper_win_num(), inningInfo.getOper_num())
      };
      String optionMsg = String.format("本次操盘%s次，操盘胜率：%s%%", params);
      summaryView.setText(optionMsg);

      params = new Object[]{
          StockPriceUtils.formatFloatTwoDecimals(inningInfo.getEarnings_rate())
      };
      String earnRateText = String.format("单次操盘最大盈利：   %s%%", params);
      earningsRateView.setText(earnRateText);

      params = new Object[]{
          StockPriceUtils.formatFloatTwoDecimals(inningInfo.getLoss_rate())
      };
      String lossRateText = String.format("单次操盘最大亏损：   %s%%", params);
      lossRateView.setText(lossRateText);

      params = new Object[]{
          StockPriceUtils.formatFloatTwoDecimals(inningInfo.getRate())
      };
      String totalProfitLossText = String.format("本次操盘总盈亏：      %s%%", params);
      totalProfitLossView.setText(totalProfitLossText);

      // The score view is shown only for a non-empty score; null or an empty string hides it, so
      // no blank row takes space.
      if (!TextUtils.isEmpty(inningInfo.getScore())) {
        scoreView.setVisibility(View.VISIBLE);
        scoreView.setText(inningInfo.getScore());
      } else {
        scoreView.setVisibility(View.GONE);
      }
    } else {
      InningInfo inningInfo = inningHistory.getInning_info();
      Object[] params = new Object[]{
          inningInfo.getOper_days(),
      };

      // Only the trading-day count is filled in this branch; every other figure uses -- as a
      // placeholder.
      String summaryText1 = String.format("%s个交易日(去除预览K线)，--个上涨波段", params);
      summaryLine1.setText(summaryText1);

      // These strings go straight to setText without String.format, so a single % here is already
      // literal.
      String summaryText2 = "最大波段涨幅:--%，波段叠加涨幅：--%";
      summaryLine2.setText(summaryText2);

      String optionMsg = "本次操盘--次，操盘胜率：--%";
      summaryView.setText(optionMsg);

      String earnRateText = "单次操盘最大盈利：   --%";
      earningsRateView.setText(earnRateText);

      String lossRateText = "单次操盘最大亏损：   --%";
      lossRateView.setText(lossRateText);

      String totalProfitLossText = "本次操盘总盈亏：       --%";
      totalProfitLossView.setText(totalProfitLossText);

      // Hidden unconditionally so that a score left from an earlier final fill does not linger.
      scoreView.setVisibility(View.GONE);
    }
  }

}
