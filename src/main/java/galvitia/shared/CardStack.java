package galvitia.shared;

import java.awt.*;

/**
*  One stack of cards, drawn as an AWT component.
*/
public class CardStack extends Component {
    /** The cards, bottom first, nCards in use; nTurned face up and nSelected selected from the top. */
    protected Card[] cards;
    protected int nCards, nTurned, nSelected;
    protected boolean allFaceUp, allFaceDown;
    /** Card size (0 to 11) and the step between spread cards. */
    protected int cardSize = 3, dX, dY;
    private int first, step;
    private boolean centerClickSource;

    /**
     * The size fixes the capacity; adding past it throws ArrayIndexOutOfBoundsException.
     */
    public CardStack(int size) { cards = new Card[size]; }

    public void setCardAt(int pos, Card c) { cards[pos] = c; }

    /** Put c[pos] to c[pos+count-1] on top in that order, face up. */
    public void add(Card[] c, int pos, int count) {
	for (int i = pos; i < pos + count; i++)
	    setCardAt(nCards++, c[i]);
	nTurned += count;
    }

    /** An empty stack takes rank first, then each card the top card's rank + step. */
    public void setOrder(int first, int step) {
	this.first = first;
	this.step = step;
    }

    /**
     * With setOrder(0, 1), an empty stack takes 0 (the ace), and one topped by a 4 takes 5.
     */
    private int nextRank() { return nCards == 0 ? first : cards[nCards - 1].rank + step; }

    /** How many of s's selected cards this stack takes: all, when the lowest fits, else 0. */
    public int canAccept(CardStack s) {
	// The lowest selected card sits at nCards - nSelected: with 10 cards and 2 selected, cards[8]
	// must match.
	return s.nSelected > 0 && s.cards[s.nCards - s.nSelected].rank == nextRank() ? s.nSelected : 0;
    }

    public boolean canRemove() { return nCards > 0 && !isFaceDown(0); }

    /** The letter of the rank this stack takes next, or null when it takes none. */
    public String nextRankText(int x, int y) {
	int r = nextRank();
	// A king on a step-1 stack gives 13, so a full stack shows no letter.
	return r >= 0 && r <= 12 ? Card.rankText(r) : null;
    }

    /** Print nextRankText on the card drawn at offset x, y. */
    public void printNextRank(Graphics g, int x, int y) {
	String t = nextRankText(x, y);
	if (t == null) return;
	g.setColor(Color.black);
	// The y of drawString is the baseline; the -4 and +4 roughly centre one letter on the card.
	g.drawString(t, leftX() + x + cardWidth() / 2 - 4, topY() + y + cardHeight() / 2 + 4);
    }

    public int getNTurned() { return nTurned; }

    /** Whether the card pos places below the top is face down. */
    public boolean isFaceDown(int pos) { return (pos >= nTurned || allFaceDown) && !allFaceUp; }

    public int cardWidth() { return Card.width(cardSize); }
    public int cardHeight() { return Card.height(cardSize); }

    public void setdXdY(int dx, int dy) {
	dX = dx;
	dY = dy;
    }

    public int nDraw() { return nCards; }
    /** Where the first card is drawn. */
    public int leftX() { return 2; }
    public int topY() { return 2; }

    /** The extent of the cards drawn now. */
    public int width() { return cardWidth() + dX * Math.max(0, nDraw() - 1); }
    public int height() { return cardHeight() + dY * Math.max(0, nDraw() - 1); }

    /** The right and bottom edge when all cards are held at the given size. */
    public int maxWidth(int size) { return leftX() + Card.width(size) + dX * (cards.length - 1); }
    public int maxWidth() { return maxWidth(cardSize); }
    public int maxHeight(int size) { return topY() + Card.height(size) + dY * (cards.length - 1); }
    public int maxHeight() { return maxHeight(cardSize); }

    /** Size the component for the window's layout. */
    public void fixSize() { setPreferredSize(new Dimension(maxWidth(), maxHeight())); }

    /** The bounds of the card pos places from the top (1 is the top) of nDraw drawn. */
    public Rectangle cardBounds(int pos, int nDraw) {
	// With 5 drawn, pos 1 lies 4 steps of dX, dY from leftX, topY; a pos beyond nDraw clamps to
	// the first spot.
	int i = Math.max(0, nDraw - pos);
	return new Rectangle(leftX() + i * dX, topY() + i * dY, cardWidth(), cardHeight());
    }

    /** Answer a click anywhere in the cards' area, not only on the top card. */
    public void setCenterClickSource(boolean b) { centerClickSource = b; }

    public boolean contains(int x, int y) {
	// With no cards, cardBounds(1, 0) is the empty outline, so an empty stack still takes clicks.
	return (centerClickSource ? new Rectangle(leftX(), topY(), width(), height())
		: cardBounds(1, nDraw())).contains(x, y);
    }

    public void paint(Graphics g) { paint(g, null); }

    /** An empty stack is an outline with the next rank on it; else its cards spread by dX, dY. */
    public void paint(Graphics g, Rectangle clip) {
	paintBkg(g, clip);
	g.setColor(Color.white);
	g.drawRect(leftX(), topY(), cardWidth() - 1, cardHeight() - 1);
	if (nDraw() > 0) draw(g, 0, 0, dX, dY, new Color[] {null}, new int[] {nDraw()});
	else printNextRank(g, 0, 0);
    }

    /** Paint the table colour over clip, or all when it is null. */
    public void paintBkg(Graphics g, Rectangle clip) {
	Rectangle r = clip != null ? clip : new Rectangle(getSize());
	g.setColor(getBackground());
	g.fillRect(r.x, r.y, r.width, r.height);
    }

    /**
    * Draw counts[i] cards for each i, each dx, dy from the one before, from offset x, y: plain
    * cards in colors[i], or where that is null this stack's own cards, the last being the top.
    */
    public void draw(Graphics g, int x, int y, int dx, int dy, Color[] colors, int[] counts) {
	// pos starts at the total count minus one and falls to 0, so the deepest card is drawn first
	// and the top one last, over the others. Own cards are read at nCards - 1 - pos, so pos must
	// stay below nCards there.
	int pos = -1;
	for (int n : counts) pos += n;
	for (int i = 0; i < counts.length; i++)
	    for (int k = 0; k < counts[i]; k++, x += dx, y += dy, pos--) {
		if (colors[i] != null) Card.paintPlain(g, leftX() + x, topY() + y, cardSize, colors[i]);
		else cards[nCards - 1 - pos].paint(g, leftX() + x, topY() + y, cardSize, isFaceDown(pos),
		    pos < nSelected ? Card.selectColor : Card.frontColor);
	    }
    }
}
