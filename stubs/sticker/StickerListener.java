// Stand-in for a sticker view library's listener: told when the edit corner of a sticker is hit.
package sticker;

public interface StickerListener {
    void onStickerEdit();
}
