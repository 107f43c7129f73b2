package unnamed;

/**
 * Click on a room row (or one of its tags), reported with the row position.
 */
public interface RoomTypeClickListener {
    void onRoomTypeClick(int position);
}
