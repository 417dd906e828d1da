package unnamed;

/**
 * Holds radius and stroke per frame for the selected and unselected indicator. Colors come from
 * the inherited getColor and getReverseColor.
 */
public class WormAnimationValue extends ColorValue implements ToolEvent
{

	/**
	 * The radius of the active (selected) indicator.
	 */
	private int selectedRadius;

	/**
	 * The radius of the inactive (unselected) indicator.
	 */
	private int unselectedRadius;

	/**
	 * The stroke (border) of the active (selected) indicator.
	 */
	private int selectedStroke;

	/**
	 * The stroke (border) of the inactive (unselected) indicator.
	 */
	private int unselectedStroke;

	/**
	 *
	 * @return int The radius of the active (selected) indicator.
	 */
	public int getSelectedRadius() {
		return selectedRadius;
	}

	/**
	 *
	 * @return int The radius of the inactive (unselected) indicator.
	 */
	public int getUnselectedRadius() {
		return unselectedRadius;
	}

	/**
	 *
	 * @return int The stroke (border) of the active (selected) indicator.
	 */
	public int getSelectedStroke() {
		return selectedStroke;
	}

	/**
	 *
	 * @return int The stroke (border) of the inactive (unselected) indicator.
	 */
	public int getUnselectedStroke() {
		return unselectedStroke;
	}

	/**
	 *
	 * @param selectedRadius The radius of the active (selected) indicator.
	 */
	public void setSelectedRadius(int selectedRadius) {
		this.selectedRadius = selectedRadius;
	}

	/**
	 *
	 * @param unselectedRadius The radius of the inactive (unselected) indicator.
	 */
	public void setUnselectedRadius(int unselectedRadius) {
		this.unselectedRadius = unselectedRadius;
	}

	/**
	 *
	 * @param selectedStroke The stroke (border) of the active (selected) indicator.
	 */
	public void setSelectedStroke(int selectedStroke) {
		this.selectedStroke = selectedStroke;
	}

	/**
	 *
	 * @param unselectedStroke The stroke (border) of the inactive (unselected) indicator.
	 */
	public void setUnselectedStroke(int unselectedStroke) {
		this.unselectedStroke = unselectedStroke;
	}
}
