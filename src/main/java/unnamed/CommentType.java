/*
 * Plain mutable holder for a comment type: a name shown in lists, a selected flag that decides its
 * highlighting, a count, and typeId, code and label values that this class only stores.
 */
package unnamed;

public class CommentType {
  private String name;
  private int typeId;
  private int code;
  private String label;
  boolean selected;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  private int count;

  public void setTypeId(int typeId) {
    this.typeId = typeId;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }
}
