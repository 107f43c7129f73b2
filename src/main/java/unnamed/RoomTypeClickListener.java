package unnamed;

/**
 * A tap on a room row or one of its tags; position is the row's index.
 */
public interface RoomTypeClickListener {
    void onRoomTypeClick(int position);
}
