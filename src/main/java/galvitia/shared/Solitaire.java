package galvitia.shared;

import java.awt.*;
import java.awt.event.*;

/**
*  The game's window and its start.
*/
public class Solitaire extends MouseAdapter implements ItemListener {
    Frame frame = new Frame("Solitaire");
    Pile pile = new Pile(52, true);
    CardStack[] aces = new CardStack[4];
    Checkbox listCB = new Checkbox("Card List");
    ListWindow listWindow = new ListWindow(this, listCB);
    // The stack whose top cards are selected, or null.
    private CardStack selected;

    /** Deal the deck onto the pile, in suit and rank order, and lay out the window. */
    public Solitaire() {
	Card[] deck = new Card[52];
	List names = new List(13);
	for (int i = 0; i < 52; i++)
	    names.add((deck[i] = new Card(i % 13, i / 13)).toString());
	pile.add(deck, 0, 52);
	pile.setNextRankText("1");
	frame.setLayout(new FlowLayout());
	frame.setBackground(new Color(0, 128, 0));
	frame.add(pile);
	for (int i = 0; i < 4; i++) {
	    frame.add(aces[i] = new CardStack(13));
	    aces[i].setOrder(0, 1);
	}
	// Only the pile and the four stacks are in the frame yet; the checkbox is added after, so the
	// cast holds.
	for (Component c : frame.getComponents()) {
	    ((CardStack) c).fixSize();
	    c.addMouseListener(this);
	}
	frame.add(listCB);
	listCB.addItemListener(this);
	listWindow.add(names);
	listWindow.pack();
	frame.addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent e) { System.exit(0); }
	});
	frame.pack();
    }

    public Frame getFrame() { return frame; }

    /** A click on a stack turns its top card, selects it, or moves the selected cards there. */
    public void mousePressed(MouseEvent e) {
	CardStack s = (CardStack) e.getComponent();
	if (selected != null) {
	    int n = s.canAccept(selected);
	    if (n > 0) {
		// The cards are read before nCards shrinks, since the start index depends on it.
		s.add(selected.cards, selected.nCards - n, n);
		selected.nCards -= n;
		selected.nTurned = Math.max(0, selected.nTurned - n);
	    }
	    // A second click always ends the selection, whether or not the cards moved.
	    selected.nSelected = 0;
	    selected.repaint();
	    selected = null;
	} else if (s.nCards > 0 && s.isFaceDown(0)) {
	    // Only the top card is turned; nTurned is set, not added to.
	    s.nTurned = 1;
	} else if (s.canRemove()) {
	    s.nSelected = 1;
	    selected = s;
	}
	s.repaint();
	// This is the number of cards taken from the pile plus one: with 52 slots and 51 left, it is
	// "2".
	if (pile.setNextRankText(String.valueOf(pile.cards.length - pile.nCards + 1))) pile.repaint();
    }

    /** The checkbox shows and hides the card list. */
    public void itemStateChanged(ItemEvent e) {
	listWindow.setVisible(e.getStateChange() == ItemEvent.SELECTED);
    }

    public static void main(String[] args) {
	new Solitaire().getFrame().setVisible(true);
    }
}
