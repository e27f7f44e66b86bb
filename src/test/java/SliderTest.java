/*
 * Drives Slider with made-up mouse events and records in heard the action command of each
 * notification. Every test builds a 55 by 20 slider through the helper. It then checks how clicks,
 * drags, disabling and range limits change the value and how many notifications follow.
 */
import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SliderTest {
	List<String> heard=new ArrayList<String>();

	Slider slider(int min,int max,int value) {
		Slider s=new Slider(min,max,value);
		s.setSize(55,20);
		// The slider is painted off screen before any mouse input, and the drag test paints it
		// again after setDragAction.
		s.paint(new BufferedImage(55,20,BufferedImage.TYPE_INT_RGB).getGraphics());
		s.setActionCommand("cutoff");
		s.addActionListener(e -> heard.add(e.getActionCommand()));
		return s;
	}

	static MouseEvent at(Slider s,int id,int x) {
		return new MouseEvent(s,id,0,0,x,10,1,false);
	}

	@Test
	public void clickStepsTowardPoint() {
		Slider s=slider(0,100,50);
		// A click at the left end lowers 50 by one and a click at the right end raises it back by
		// one. Each click notifies once.
		s.mouseClicked(at(s,MouseEvent.MOUSE_CLICKED,0));
		assertEquals(49,s.getValue());
		s.mouseClicked(at(s,MouseEvent.MOUSE_CLICKED,54));
		assertEquals(50,s.getValue());
		assertEquals(List.of("cutoff","cutoff"),heard);
	}

	@Test
	public void dragSetsValueAndNotifies() {
		Slider s=slider(0,100,50);
		s.mousePressed(at(s,MouseEvent.MOUSE_PRESSED,27));
		s.mouseDragged(at(s,MouseEvent.MOUSE_DRAGGED,11));
		// On this 0 to 100 slider, x 11 gives 20 and x 22 later gives 40. By default nothing is
		// heard until the release.
		assertEquals(20,s.getValue());
		assertTrue(heard.isEmpty());
		s.mouseReleased(at(s,MouseEvent.MOUSE_RELEASED,11));
		assertEquals(1,heard.size());
		s.setDragAction(true);
		s.paint(new BufferedImage(55,20,BufferedImage.TYPE_INT_RGB).getGraphics());
		s.mousePressed(at(s,MouseEvent.MOUSE_PRESSED,11));
		s.mouseDragged(at(s,MouseEvent.MOUSE_DRAGGED,22));
		// With drag action on, the press and the drag add exactly one notification, with no
		// release sent.
		assertEquals(40,s.getValue());
		assertEquals(2,heard.size());
	}

	@Test
	public void disabledIgnoresMouse() {
		Slider s=slider(0,100,50);
		s.setEnabled(false);
		s.mouseClicked(at(s,MouseEvent.MOUSE_CLICKED,0));
		s.mousePressed(at(s,MouseEvent.MOUSE_PRESSED,27));
		s.mouseDragged(at(s,MouseEvent.MOUSE_DRAGGED,11));
		s.mouseReleased(at(s,MouseEvent.MOUSE_RELEASED,11));
		assertEquals(50,s.getValue());
		assertTrue(heard.isEmpty());
	}

	@Test
	public void valueStaysInRange() {
		Slider s=slider(10,100,10);
		assertFalse(s.setValue(101));
		assertFalse(s.setValue(9));
		assertEquals(10,s.getValue());
		s.mouseClicked(at(s,MouseEvent.MOUSE_CLICKED,0));
		s.mouseClicked(at(s,MouseEvent.MOUSE_CLICKED,0));
		assertEquals(10,s.getValue());
	}
}
