package unnamed;

import com.lansator.apps.client.reserve.date.VDate;

/**
 * One calendar day cell: year, month and VDate, plus selected, enabled and marked flags. A new
 * instance is not selected, enabled or marked.
 */
public class CalendarDay {
    /**
     * the year of this calendar day
     */
    private int year;

    /**
     * the month of this calendar day
     */
    private int month;

    private VDate vDate;
    private boolean marked = false;
    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * -1 until setIndex is called.
     */
    private int index = -1;

    private boolean selected;

    private boolean enabled;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * @return the year
     */
    public int getYear() {
        return year;
    }

    /**
     * set the year
     *
     * @param year the year to set
     */
    public void setYear(int year) {
        this.year = year;
    }


    /**
     * get the virtual date
     *
     * @return currently virtual date
     */
    public VDate getVDate() {
        return vDate;
    }

    /**
     * set the virtual value
     *
     * @param vDate the virtual date
     */
    public void setVDate(VDate vDate) {
        this.vDate = vDate;
    }

    /**
     * @return the month
     */
    public int getMonth() {
        return month;
    }

    /**
     * set the month
     *
     * @param month the month to set
     */
    public void setMonth(int month) {
        this.month = month;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }
}
