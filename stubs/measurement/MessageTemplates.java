// Stand-in for play-services-measurement's internal log bridge: the service holder it logs for.
package measurement;

public class MessageTemplates {
    public Object owner;
}
