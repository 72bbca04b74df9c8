package galvitia.shared;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
*  A pile of cards on which no more cards can be stacked.
*/
public class Pile extends CardStack {
    // Number of cards in a line.
    private int cardsPerLine;
    // Whether you can take cards from this pile...
    private boolean allowRemoval;
    // Text printed on top of the next card.
    private String dealNumber;

    /**
    * Used to modify the number of cards that are placed in a line.
    * If you want to change the card size, you must use the method fixSize().
    */
    public void setCardsPerLine(int c) {
    	cardsPerLine = c;
    }

    /**
    * Set cards per line, based on the card size.
    */
    public void setCardsPerLine() {
	// Indexed by cardSize, so cardSize must stay within 0 to 11; larger sizes get fewer cards per
	// line.
	int[] cpl = {13, 15, 13, 11, 9, 8, 6, 5, 4, 2, 2, 2};
	setCardsPerLine(cpl[cardSize]);
	setdXdY(2, 2);
	repaint();
    }

    /**
    * Override of the add method of CardStack. It forces the card to be
    * placed on the pile regardless of whether it can stack or not.
    */
    public void add(Card[] c, int pos, int count) {
    	// Copies from the last card of the range down to pos, so the range is placed in reverse
    	// order.
    	for (int i = pos + count - 1; i >= pos; i--)
    		setCardAt(nCards++, c[i]);
    }

    /** Cannot stack any cards on it. */
    public int canAccept(CardStack s) { return 0; }
    /** Can remove cards from the pile... if it is set up so. */
    public boolean canRemove() {
    	return allowRemoval && nCards > 0;
    }

    /** The width of the pile, given how many cards per line. */
    public int width() {
	// One extra dX step per full line of drawn cards after the first card; with 12 cards and 5 per
	// line, (12-1)/5 = 2 steps.
	return cardWidth() + dX * (Math.max(0, nDraw() - 1)/cardsPerLine);
    }

    public int maxWidth(int size) {
	// Uses the capacity cards.length instead of the drawn count, so the result bounds the pile
	// when it is full.
	return leftX() + Card.width(size) + dX * (cards.length/cardsPerLine);
    }

    public int maxWidth() {
	return maxWidth(cardSize);
    }

    public int height() {
	return cardHeight() + dY * (Math.max(0, nDraw() - 1)/cardsPerLine);
    }

    public int maxHeight(int size) {
	return topY() + Card.height(size) + dY * (cards.length/cardsPerLine);
    }

    public int maxHeight() {
	return maxHeight(cardSize);
    }

    /**
    * Set the text that should be printed on top of the next card.
    * Returns true if the text changed.
    */
    public boolean setNextRankText(String dealNo) {
	// Throws if dealNo is null; a return of false lets the caller skip a repaint.
	if (!dealNo.equals(dealNumber)) {
			dealNumber = dealNo;
			return true;
    	}
    	return false;
    }

    /**
    * Override of nextRankText to return the text set by setNextRankText, if any.
    */
    public String nextRankText(int x, int y) {
	return (dealNumber != null)? dealNumber : super.nextRankText(x, y);
    }

    /**
    * A refinement for cards per line taking the card size into account, and
    * setting the displacement to a default amount.
    */
    public void fixSize() {
	setCardsPerLine();
	// Cards per line must be set before the base class resizes, since width and height divide by
	// it.
	super.fixSize();
    }

    /**
    * Cards on the pile are always placed at the same position, regardless of
    * the arguments.
    */
    public Rectangle cardBounds(int pos, int nDraw) {
    	// Every card is given the same bounds, so the pile never spreads out.
    	return super.cardBounds(1, 0);
    }

    public boolean isFaceDown(int pos) {
 	// Only the top card can show its face, and only when some cards are turned; allFaceUp
 	// overrides all.
 	return (nTurned == 0 || pos != 0 || allFaceDown) && !allFaceUp;
    }

    public void paint(Graphics g) {
    	paint(g, null);
    }

    /**
    * Paint the pile in a rather special way: If no cards are in the pile,
    * it is painted like other stacks. Otherwise the hidden cards are
    * drawn as a pile of white cards, with the next card drawn on top.
    */
    public void paint(Graphics g, Rectangle clipRect) {
		if (nDraw() == 0) {
	    	// Empty rectangle is painted in the same way as in other stacks.
	    	super.paint(g, clipRect);
		} else {
	    	// Non-empty rectangle is painted in a different way.
	    	paintBkg(g, clipRect);
	    	Color firstCard = null;
	    	if (getNTurned() == 0) {
				if (nSelected != 0) firstCard = Card.selectColor;
				else firstCard = Card.frontColor;
	    	}
	    	Color[] cardColor = {Color.white, firstCard};
	    	// The first count gives the white layers, one per full line; the second gives at most
	    	// one top card.
	    	int[] nCol = {Math.max(0, nDraw() - 1)/cardsPerLine, Math.min(1, nDraw())};
	    	draw(g, 0, 0, dX, dY, cardColor, nCol);
	    	printNextRank(g, 0, 0);
		}
    }

    private final void initFields() {
    	cardsPerLine = 5;
    	allowRemoval = false;
    	dealNumber = null;
    }

    /** Non-removable pile with the given size. */
    public Pile(int size) {
    	super(size);
    	initFields();
    	setOrder(-100, -1);
	setdXdY(2, 2);
    	setCenterClickSource(true);
    }

    /** Pile with initial size and rule whether it is removable or not. */
    public Pile(int size, boolean removable) {
    	super(size);
    	initFields();
    	setOrder(-100, -1);
    	allowRemoval = removable;
	setdXdY(2, 2);
    	setCenterClickSource(true);
    }

    /** Pile with initial size and a different cards-per-line. */
    public Pile(int size, int cardsPerLine) {
    	this(size);
    	// Set after this(size), because initFields there would reset it to 5.
    	this.cardsPerLine = cardsPerLine;
    	setCenterClickSource(true);
    }
}
