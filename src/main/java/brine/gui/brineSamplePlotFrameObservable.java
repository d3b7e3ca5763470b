package brine.gui;

import java.util.Observable;

/**
 * <p>Title: Brine Sample Plot Frame Observable</p>
 * <p>Description: the frame's notifier; java.util.Observable tells its observers
 * only after setChanged(), so this one marks itself changed when it notifies</p>
 */

public class brineSamplePlotFrameObservable extends Observable
{
  public void notifyObservers( Object arg )
  {
    setChanged();
    super.notifyObservers( arg );
  }
}
