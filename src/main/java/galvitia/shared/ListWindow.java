package galvitia.shared;

import java.awt.AWTEvent;
import java.awt.Checkbox;
import java.awt.Dialog;
import java.awt.event.WindowEvent;

/**
*  The frame that contains the list of cards in the game.
*/
class ListWindow extends Dialog {

    Checkbox listedCB;

    ListWindow(Solitaire parent, Checkbox cbox) {
        // Passing false makes the dialog modeless, so the game stays usable while the list is
        // open.
        super(parent.getFrame(), "Card List", false);
        listedCB = cbox;
	// Window events must be enabled here, or processWindowEvent never sees the closing event.
	enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    }

    /**
    * When the window is being closed, hide it and also uncheck
    * the checkbox in the main interface.
    */
    protected void processWindowEvent(WindowEvent evt) {
	if (evt.getID() == WindowEvent.WINDOW_CLOSING) {
	    setVisible(false);
	    listedCB.setState(false);
	}
    }
}
