// Stand-in for Guilds' Guild: a guild, the one a player belongs to.
package me.glaremasters.guilds.guild;

public class Guild {
}
