package galvitia.shared;

import java.awt.*;

/**
*  One playing card: rank 0 (ace) to 12 (king) and suit 0 to 3.
*/
public class Card {
    /** Colours of a card's face, of a selected card and of a card's back. */
    public static final Color frontColor = new Color(255, 250, 220), selectColor = Color.yellow,
	backColor = Color.blue;
    public final int rank, suit;

    public Card(int rank, int suit) {
	this.rank = rank;
	this.suit = suit;
    }

    /** Width and height in pixels of a card of size 0 to 11. */
    public static int width(int size) { return 40 + 5 * size; }
    /**
     * Height stays 7/5 of the width at every size, so size 3 is 55 by 77 pixels.
     */
    public static int height(int size) { return 56 + 7 * size; }

    /** The letter of a rank, "A" for the ace. */
    public static String rankText(int rank) { return "A23456789TJQK".substring(rank, rank + 1); }

    /** The card's name: its rank and suit letters, such as "QH". */
    public String toString() { return rankText(rank) + "CDHS".charAt(suit); }

    /** Paint a plain card of the given size in colour c at x, y. */
    public static void paintPlain(Graphics g, int x, int y, int size, Color c) {
	g.setColor(c);
	// drawRect covers one pixel more than its width and height, so the outline ends exactly at
	// width(size) by height(size).
	g.fillRect(x, y, width(size) - 1, height(size) - 1);
	g.setColor(Color.black);
	g.drawRect(x, y, width(size) - 1, height(size) - 1);
    }

    /** Paint the card at x, y: face down, or face up in colour face with its name. */
    public void paint(Graphics g, int x, int y, int size, boolean faceDown, Color face) {
	paintPlain(g, x, y, size, faceDown ? backColor : face);
	if (faceDown) return;
	// Suits 1 and 2 are D and H in toString's letters.
	g.setColor(suit == 1 || suit == 2 ? Color.red : Color.black);
	g.drawString(toString(), x + 3, y + 13);
    }
}
