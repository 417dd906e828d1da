package unnamed;

/**
 * Base of the indicator animation values: the current color and its reverse color.
 */
public class ColorValue {

    private int color;
    private int reverseColor;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getReverseColor() {
        return reverseColor;
    }

    public void setReverseColor(int reverseColor) {
        this.reverseColor = reverseColor;
    }
}
