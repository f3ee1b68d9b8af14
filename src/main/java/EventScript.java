/**
 * Plain stat record. alive starts false and every other field starts at zero.
 */
public final class EventScript {
    public byte level;
    public byte element;
    public byte job;

    public short maxHp;
    public byte direction;
    public short maxMp;
    
    public byte strength;
    public byte agility;
    public byte intellect;
    public byte vitality;
    public short attackPower;
    public short defense;
    public short magic;
    public short speed;

    public boolean alive = false;
    public short hp;
    public short mp;
    public short exp;
    public short gold;

    public short hitRate;
    public short evadeRate;
}
