/*
 * Loads one 14-byte skill record from a table resource by index, unpacks its fields and kind
 * flags, and computes damage from two Actor objects. The constructor must run first because
 * calcDamage uses the power and level it reads, and the result is left in the damage field rather
 * than returned.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public final class Skill
{
	/**
	 * Written only by calcDamage and holds the most recent result.
	 */
	public long damage;
	
	public byte skillIndex;
	private byte kind;
	public byte range;
	public byte manaCost;
	public byte element;
	private short power;
	public byte minLevel;
	public byte maxLevel;
	public byte level;
	public byte cooldown;
	public byte delay;
	public byte duration;
	public byte endLevel;
	
	/**
	 * At most one of these is set, by kind 1, 2 or 3; any other kind leaves all three false.
	 */
	public boolean isAttack;
	public boolean isSupport;
	public boolean isPassive;
	
	private byte[] data = null;
	
	public Skill()
	{
	}
	
	public Skill(byte index)
	{
		this.skillIndex = index;
		DataInputStream file = new DataInputStream(SplashCanvas.openResource(this.getClass(), "/skill.bin"));
		try
		{
			// A two-byte header comes before the records, so index 3 starts at byte 2 + 42 = 44.
			file.readShort();
			// each skill record is 14 bytes long
			file.skipBytes(skillIndex * 14);
			
			this.data = new byte[14];
			file.readFully(this.data);
			file.close();
		}
		catch (Exception e) {}
		
		DataInputStream record = new DataInputStream(new ByteArrayInputStream(data));
		try
		{
			this.kind = record.readByte();
			this.range = record.readByte();
			// The third and twelfth bytes are skipped; counting power as two bytes, the fields add
			// up to fourteen.
			record.readByte();
			this.manaCost = record.readByte();
			this.element = record.readByte();
			this.power = record.readShort();
			this.minLevel = record.readByte();
			this.maxLevel = record.readByte();
			this.level = record.readByte();
			this.cooldown = record.readByte();
			record.readByte();
			this.delay = record.readByte();
			this.duration = record.readByte();
			
			// endLevel is the last level covered: level 1 with duration 3 gives 3.
			endLevel = (byte) (level + duration - 1);
		}
		catch (Exception e) {}
		
		data = null;
		if (kind == 1)
			this.isAttack = true;
		else if (kind == 2)
			this.isSupport = true;
		else if (kind == 3)
			this.isPassive = true;
	}
	
	public final void calcDamage(Actor attacker, Actor target)
	{
		// The skill index picks the formula; an index in none of these lists falls through to the
		// defense-plus-full-strength formula after the switch.
		switch (skillIndex)
		{
		case 0:
		case 1:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 22:
		case 23:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 31:
		case 44:
		case 45:
		case 48:
		case 49:
		case 50:
		case 51:
		case 52:
		case 53:
			// Here the base is scaled by randomBetween(9, 11) / 10. With power 20, level 0,
			// defense 5, speed 4, strength 6 and intellect 10, the base is 20 + 5 + 2 + 3 - 10 =
			// 20.
			if (target.rank != 4)
			{
				this.damage = (power * (8 + level) / 8 + attacker.defense + attacker.speed / 2 + attacker.strength / 2 - target.intellect) * 10 * Fonts.randomBetween(9, 11) / 100;
				return;
			}
			
			// Only against rank 4 is the base floored, so zero or below gives damage 1.
			if (power * (8 + level) / 8 + attacker.defense + attacker.speed / 2 + attacker.strength / 2 - target.intellect <= 0)
			{
				this.damage = 1L;
				return;
			}
			else
			{
				// The fiveElementTable entry takes the place of the fixed factor 10: a base of 20,
				// an entry of 10 and a roll of 11 give 20 * 10 * 11 / 100 = 22.
				this.damage = (power * (8 + level) / 8 + attacker.defense + attacker.speed / 2 + attacker.strength / 2 - target.intellect) * SplashCanvas.fiveElementTable[target.attack - 1][Actor.defaultItem.element - 1] * Fonts.randomBetween(9, 11) / 100;
				return;
			}
		case 10:
		case 34:
		case 36:
		case 46:
		case 54:
		case 56:
			// Only the strength term is scaled by the roll, and the target is not used: power 20,
			// level 0, strength 6 and roll 10 give 20 + 12 = 32.
			this.damage = power * (8 + level) / 8 + 2 * attacker.strength * Fonts.randomBetween(9, 11) / 10;
			return;
		case 2:
		case 12:
		case 14:
		case 24:
		case 32:
		case 58:
			// Same formula as the previous group.
			this.damage = power * (8 + level) / 8 + 2 * attacker.strength * Fonts.randomBetween(9, 11) / 10;
			return;
		}
		
		if (target.rank != 4)
		{
			// Uses full strength and no speed term: power 20, level 0, defense 5, strength 6,
			// intellect 10 and roll 9 give 21 * 10 * 9 / 100 = 18.
			this.damage = (power * (8 + level) / 8 + attacker.defense + attacker.strength - target.intellect) * 10 * Fonts.randomBetween(9, 11) / 100;
			return;
		}
		
		if (power * (8 + level) / 8 + attacker.defense + attacker.strength - target.intellect <= 0)
		{
			this.damage = 1L;
			return;
		}
		else
		{
			this.damage = (power * (8 + level) / 8 + attacker.defense + attacker.strength - target.intellect) * SplashCanvas.fiveElementTable[target.attack - 1][Actor.defaultItem.element - 1] * Fonts.randomBetween(9, 11) / 100;
			return;
		}
	}
}
