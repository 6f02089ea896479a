// Stand-in for ExoPlayer's DefaultLoadControl (a video renderer): nothing is buffered.
package player;

public class PlayerLoadControl {
}
