import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class Slider extends Canvas implements MouseListener,MouseMotionListener {
	private int min;
	private int max;
	private int value;

	private boolean drag=false;
	private boolean enabled=true;
	private boolean dragaction=false;

	private ActionListener listener=null;
	private Rectangle slider=null;
	/**
	 * One event object is reused for every notification, so listeners all see the same command
	 * string.
	 */
	private ActionEvent e=new ActionEvent(this,ActionEvent.ACTION_PERFORMED,"");

	/**
	 *
	 * @param min	Minimum value
	 * @param max	Maximum value
	 * @param value	Inital value
	 */
	public Slider(int min,int max,int value) {
		this.min=min;
		this.max=max;
		this.value=value;

		addMouseListener(this);
		addMouseMotionListener(this);
	}

	/**
	 *
	 * @param listener ActionListener that will be notified when slider is moved
	 */
	public void addActionListener(ActionListener listener) {
		// Only one listener is kept; a later call replaces the earlier one.
		this.listener=listener;
	}

	public Dimension getMinimumSize() {
		return new Dimension(55,20);
	}

	public Dimension getPreferredSize() {
		return new Dimension(55,20);
	}

	/**
	 *
	 * @return Returns current slider value
	 */
	public int getValue() {
		return value;
	}

	public void mouseClicked(MouseEvent e) {
		if(enabled) {
			// Maps x to a value as max/width*x, so min takes no part in the mapping; width 55, max
			// 100, x 11 gives 20. A click moves the value only one step toward that point.
			int tempval=(int)((max/(double)getSize().width)*e.getX());
			if(tempval>value) setValue(value+1);
			else if(tempval<value) setValue(value-1);
			repaint();
			if(listener!=null) listener.actionPerformed(this.e);
		}
	}

	public void mouseDragged(MouseEvent e) {
		if(enabled&&drag) {
			// setValue refuses positions outside min..max, so dragging past either end leaves the
			// value where it was.
			setValue((int)((max/(double)getSize().width)*e.getX()));
			repaint();
			if(dragaction&&listener!=null) listener.actionPerformed(this.e);
		}
	}

	public void mouseEntered(MouseEvent e) {}

	public void mouseExited(MouseEvent e) {}

	public void mouseMoved(MouseEvent e) {}

	public void mousePressed(MouseEvent e) {
		// The hit rectangle comes from the most recent paint, so presses are checked against where
		// the knob was last drawn.
		if(enabled&&slider.contains(e.getX(),e.getY())) drag=true;
	}

	public void mouseReleased(MouseEvent e) {
		if(enabled) {
			// Every drag ends with one event on release; dragaction only adds events while
			// dragging.
			if(drag&&listener!=null) listener.actionPerformed(this.e);
			drag=false;
		}
	}

	public void paint(Graphics g) {
		int width=getSize().width;
		int midpoint=getSize().height/2;

		g.setColor(Color.white);
		g.drawLine(1,midpoint+1,width-1,midpoint+1);
		g.setColor(Color.gray);
		g.drawLine(1,midpoint,width-1,midpoint);

		// Knob x is value scaled by width/max; width 55, max 100, value 50 gives 27. The hit area
		// (6x10) is smaller than the drawn knob (8x14).
		int xpos=(int)((width/(double)max)*value);
		slider=new Rectangle(xpos-3,midpoint-5,6,10);

		g.setColor(getBackground());
		// The knob is drawn raised when enabled and sunken when disabled.
		g.fill3DRect(xpos-4,midpoint-7,8,14,enabled);
	}

	/**
	 *
	 * @param s ActionCommand for slider action events
	 */
	public void setActionCommand(String s) {
		// A null command keeps the previous event.
		if(s!=null) e=new ActionEvent(this,ActionEvent.ACTION_PERFORMED,s);
	}

	/**
	 *
	 * @param dragaction	True for generating action events while dragging the slider
	 */
	public void setDragAction(boolean dragaction) {
		this.dragaction=dragaction;
		repaint();
	}

	/**
	 *
	 * @param enabled	True for enabling slider
	 */
	public void setEnabled(boolean enabled) {
		this.enabled=enabled;
		repaint();
	}

	/**
	 *
	 * @param value Sets slider position. Ranges from the minimum to the maximum value indicated in the constructor.
	 */
	public boolean setValue(int value) {
		// The range is inclusive. This does not repaint; callers repaint after a change.
		if(value<min||value>max) return false;
		this.value=value;
		return true;
	}
}
