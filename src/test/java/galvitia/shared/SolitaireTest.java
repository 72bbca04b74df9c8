/*
 * Each test builds a fresh game, drives it with mouse presses at a stack's position or straight
 * into mousePressed, and then checks the stacks' fields, a painted image of the pile, or the card
 * list window.
 */
package galvitia.shared;

import static org.junit.Assert.*;

import java.awt.*;
import java.awt.event.*;
import java.awt.image.BufferedImage;
import org.junit.Test;

/** The game's jobs, through its window (needs an X display). */
public class SolitaireTest {
    Solitaire game = new Solitaire();
    Pile pile = game.pile;

    /** A click at x, y in s, delivered through the window. */
    void click(Component s, int x, int y) {
	game.frame.dispatchEvent(new MouseEvent(game.frame, MouseEvent.MOUSE_PRESSED, 0,
	    MouseEvent.BUTTON1_DOWN_MASK, s.getX() + x, s.getY() + y, 1, false, MouseEvent.BUTTON1));
    }

    void click(Component... s) { for (Component c : s) click(c, 10, 10); }

    @Test public void dealsReversedAndNothingStacksOnThePile() {
	// The deck is built with rank i % 13 and suit i / 13, so deck[0] is the ace of clubs; the pile
	// is expected to hold it in its last slot.
	assertEquals("AC", pile.cards[51].toString());
	click(pile, pile, game.aces[0], game.aces[0], pile);
	assertEquals(1, game.aces[0].nCards);
    }

    @Test public void takesFromThePileByClicks() {
	// The pile answers a click on its spread edge, beyond its top card's bounds.
	click(pile, pile.leftX() + pile.width() - 2, pile.topY() + pile.height() - 2);
	click(pile, game.aces[0]);
	assertEquals("AC", game.aces[0].cards[0].toString());
	assertEquals("2", pile.nextRankText(0, 0));
	click(pile, pile, game.aces[1]);
	assertEquals(0, game.aces[1].nCards);
	// mousePressed clears the source's nSelected whether or not the target accepts the cards.
	assertEquals(0, pile.nSelected);
	// This pile is never added to the frame, so the listener is called directly; it only needs the
	// event's component to be a CardStack.
	Pile fixed = new Pile(52);
	fixed.add(pile.cards, 0, 51);
	for (int i = 0; i < 2; i++)
	    game.mousePressed(new MouseEvent(fixed, MouseEvent.MOUSE_PRESSED, 0, 0, 10, 10, 1, false));
	assertEquals(0, fixed.nSelected);
    }

    @Test public void pileSizeFollowsCardSize() {
	pile.cardSize = 9;
	pile.fixSize();
	assertEquals(new Dimension(pile.maxWidth(), pile.maxHeight()), pile.getPreferredSize());
	// Card.width(9) is 40 + 5 * 9 = 85, and the spread adds 2 * 25 = 50 more.
	assertEquals(Card.width(9) + 2 * (51 / 2), pile.width());
    }

    BufferedImage paintPile() {
	BufferedImage img = new BufferedImage(pile.maxWidth(), pile.maxHeight(), BufferedImage.TYPE_INT_RGB);
	pile.paint(img.getGraphics());
	return img;
    }

    @Test public void drawsTheHiddenAndTheSelectedTopCard() {
	BufferedImage img = paintPile();
	// x is the left edge of the last card drawn, and y is 9 pixels above the bottom of the spread.
	int x = pile.leftX() + pile.width() - pile.cardWidth(), y = pile.topY() + pile.height() - 9;
	assertEquals(Card.frontColor.getRGB(), img.getRGB(x + 9, y));
	boolean number = false;
	for (int i = x + 1; i < x + pile.cardWidth() - 2; i++)
	    number |= img.getRGB(i, pile.topY() + pile.cardHeight() / 2) == 0xff000000;
	assertTrue(number);
	click(pile, pile);
	assertEquals(Card.selectColor.getRGB(), paintPile().getRGB(x + 9, y));
    }

    @Test public void checkboxOpensTheListAndClosingUnchecksIt() {
	game.listCB.setState(true);
	game.listCB.dispatchEvent(new ItemEvent(game.listCB, ItemEvent.ITEM_STATE_CHANGED, null, ItemEvent.SELECTED));
	assertTrue(game.listWindow.isVisible());
	game.listWindow.dispatchEvent(new WindowEvent(game.listWindow, WindowEvent.WINDOW_CLOSING));
	assertFalse(game.listWindow.isVisible());
	assertFalse(game.listCB.getState());
    }
}
