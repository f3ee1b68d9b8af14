/**
 * Plain stat record. alive starts false and every other field starts at zero.
 * The same class is the event step record (MapEntity.events); those fields follow the stat fields.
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

    // Event step fields, filled by MapEntity.loadScripts and run by MapEntity.processEvents. One 11-byte
    // record: type, start..end (the levelCap range), then three shorts whose meaning depends on type.
    public byte type;
    public short start;
    public short end;
    public short dialogId;
    public byte arg;
    public byte count;
    public byte group;
    public short target;
    public short value;
    public byte loadArg;
    public byte enemyCount;
    public byte axis;
    public byte step;
    public short steps;
    public short jumpTo;
    public short valueA;
    public short valueB;
    public short code;
    public short repeat;
    public short tier;
    public boolean done = false;
}
