/*
 * Moves a MyScrollViewTo toward offset 0 by adding step to the offset on each message. It
 * reschedules itself every 5 ms while scrolling is on and the offset is nonzero.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3104161.component.MyScrollViewTo;

public final class ScrollViewHandler extends Handler
{
	public ScrollViewHandler(MyScrollViewTo scrollView)
	{
		super();
		this.scrollView = scrollView;
	}
	private MyScrollViewTo scrollView;
	@Override
	public final void handleMessage(Message msg)
	{
      if (MyScrollViewTo.getOffset(scrollView) != 0)
      {
          if (MyScrollViewTo.isScrolling(scrollView))
          {
        	  MyScrollViewTo.addOffset(scrollView, MyScrollViewTo.getStep(scrollView));
              // Clamps to 0 once the offset crosses zero: offset -30 with step 20 gives -10, then
              // 10, which is set to 0, and the next message stops.
              if ((MyScrollViewTo.getStep(scrollView) < 0 && MyScrollViewTo.getOffset(scrollView) < 0) || (MyScrollViewTo.getStep(scrollView) > 0 && MyScrollViewTo.getOffset(scrollView) > 0))
            	  MyScrollViewTo.setOffset(scrollView, 0);
                MyScrollViewTo.getContentView(scrollView).scrollTo(0, MyScrollViewTo.getOffset(scrollView));
                sendEmptyMessageDelayed(0, 5);
          }
      }
	}
}
