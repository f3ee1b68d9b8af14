/**
 * Holds a short width and byte flags, zero until callers set them.
 */
class Bounds {
    short width;
    byte flags;

    Bounds() {
    }
}
