/*
 * Paints the ER diagram canvas in layers: it clears the page rectangle, may dot a grid, draws the
 * relation line being placed, then the relations, the selected break point and handles around the
 * highlighted entity, so each later layer covers the earlier ones. All drawing reads shared static
 * state in ERModeler and Utilities (entity and relation lists, flags, colours, page size), and the
 * panel keeps no state of its own. Relation lines run through their break points. ParentAnchor and
 * ChildAnchor join the ends to a corner or an edge midpoint of the entity boxes, and only the
 * parent end gets an arrow head.
 */
package DalleVex;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;

import javax.swing.JPanel;

public class RelationBackground extends JPanel
{
    @Override
    public void paint(Graphics g) 
    {
        // The panel's own painting runs first, so everything drawn below lands over it.
        super.paint(g);
        Graphics2D g2=(Graphics2D)g;
        clearAll(g2);
        showGrid(g2);
        draw_temp_lines(g2);
        drawRelations(g2);
        showBreakPoint(g2);
        highlight_entity(g2);
    }
    private void draw_temp_lines(Graphics2D g2)
    {
        // Only when Utilities.flag is 1 are the points in ERModeler.BreakPoints_Temp joined in
        // order, so n points give n-1 segments and fewer than two points draw nothing.
        if(Utilities.flag==1)
        {
            g2.setColor(ERModeler.highlightcolour);
            g2.setStroke(new BasicStroke(2,BasicStroke.CAP_BUTT,BasicStroke.JOIN_BEVEL));
            int noofpoints=ERModeler.BreakPoints_Temp.size();
            System.out.println("BREAK POINT SIZE = "+noofpoints);
            for(int i=0;i<noofpoints-1;i++)
            {
                Point S=(Point)ERModeler.BreakPoints_Temp.get(i);
                Point E=(Point)ERModeler.BreakPoints_Temp.get(i+1);
                System.out.println("Points"+i+":"+S.x+","+S.y+"and , "+E.x+","+E.y);
                g2.drawLine(S.x,S.y,E.x,E.y);
            }
        }
    }
    private void clearAll(Graphics2D g2)
    {
        g2.setColor(ERModeler.pagebackgroundcolour);
        // Only the page area, page_width by page_height from the origin, is filled; any panel area
        // outside it keeps what super.paint drew.
        g2.fillRect(0, 0, ERModeler.page_width, ERModeler.page_height);
    }
    private void showGrid(Graphics2D g2)
    {
        if(ERModeler.grid==1)
        {
            
            g2.setColor(ERModeler.gridcolour);
            System.out.println("1,2");
            // A 2x2 dot goes every 10 pixels in both directions from the origin, so an 800x600
            // page gets 80 x 60 = 4800 dots on each repaint.
            for(int i=0; i<ERModeler.page_width;i+=10)
                for(int j=0; j<ERModeler.page_height;j+=10)
                    g2.fillOval(i, j, 2,2);
           
        }
    }
    private void showBreakPoint(Graphics2D g2)
    {
       if(ERModeler.breakpointflag==1)
       {
           g2.setColor(ERModeler.highlightcolour);
           int x=0,y=0;
           g2.setStroke(new BasicStroke(2,BasicStroke.CAP_BUTT,BasicStroke.JOIN_BEVEL));
           // If the selected relation has no break point list, x and y stay 0 and the marker is
           // drawn at the origin.
           if(((Relation)(ERModeler.relationlist.get(ERModeler.breakpointrelation))).BreakPoints!=null)
           {
               x=((Point)((Relation)(ERModeler.relationlist.get(ERModeler.breakpointrelation))).BreakPoints.get(ERModeler.breakpointpos)).x;
               y=((Point)((Relation)(ERModeler.relationlist.get(ERModeler.breakpointrelation))).BreakPoints.get(ERModeler.breakpointpos)).y;
           }
           // The 10x10 oval starts 4 pixels up and left of the point, so it spans x-4 to x+6 and
           // its centre is one pixel right of and below the break point.
           g2.fillOval(x-4,y-4,10,10);
       }
    }
    private void highlight_entity(Graphics2D g2)
    {
        String et_name=Utilities.highlightcomponent;
        Utilities ut=new Utilities();
        // A result of -1 means no handles are drawn; any other result is used as an index into
        // ERModeler.entitylist.
        int pos=ut.check_entity_names(et_name);
        if(pos!=-1)
        {
            Entity temp=(Entity)ERModeler.entitylist.get(pos);
            // Corner handles sit just outside the entity box: for x=100 and width=60, the left
            // handles start at 95 and the right ones at 158, each 8 pixels wide.
            int x1=temp.x-5;
            int x2=temp.x-2+temp.width;
            int y1=temp.y-5;
            int y2=temp.y+temp.height-2;
            g2.setColor(ERModeler.highlightcolour);
            g2.fillOval(x1,y1,8,8);
            g2.fillOval(x1,y2,8,8);
            g2.fillOval(x2,y1,8,8);
            g2.fillOval(x2,y2,8,8);
            // (x2-x1)/2 is integer division, so Math.round gets an int and changes nothing; with
            // x1=95 and x2=158 the half width is 31, and the top and bottom middle handles start
            // at 126.
            int xr=x1+Math.abs(Math.round((x2-x1)/2));
            int yr=y1+Math.abs(Math.round((y2-y1)/2));
            g2.fillOval(xr,y1,8,8);
            g2.fillOval(x1,yr,8,8);
            g2.fillOval(x2,yr,8,8);
            g2.fillOval(xr,y2,8,8);
            
        }
    }
    /**
     * Picks the anchor on the box (x, y, W wide, H high) facing the outside point (x1, y1): a
     * corner when the point is diagonally off the box, or an edge midpoint when it is level with a
     * side. For a box at 100,50 sized 80x40, point 140,10 is above it and gets the top midpoint
     * 140,50, while point 200,70 is to the right and gets 180,70. If no case matches, for example
     * with a point inside the box, the anchor stays at the top-left corner.
     */
    private void ParentAnchor(Graphics2D g2,int x,int y,int x1,int y1,int H,int W)
    {
           int xPoint=x;
           int yPoint=y;
           
           if(x1<x && y1<y)
           {xPoint=x;yPoint=y;}

           else if(x1>=x && x1<x+W && y1<y)
           {xPoint=Math.round(x+W/2);yPoint=y;}      

           else if(x1>=x+W && y1<y)
           {xPoint=x+W;yPoint=y;}

           else if(x1>x+W && y1<y+H && y1>=y)
           {xPoint=x+W;yPoint=Math.round(y+H/2);}

           else if(x1>=x+W && y1>y+H)
           {xPoint=x+W;yPoint=y+H;}

           else if(x1>x && x1<x+W && y1>=y+H)
           {xPoint=Math.round(x+W/2);yPoint=y+H;}

           else if(x1<=x && y1>y+H)
           {xPoint=x;yPoint=y+H;}

           else if(x1<x && y1>y && y1<=y+H)
           {xPoint=x;yPoint=Math.round(y+H/2);}
           
           g2.drawLine(x1,y1,xPoint,yPoint);
           drawArrowHead(g2,new Point(xPoint,yPoint),new Point(x1,y1),Color.RED);
    }
    /**
     * Uses the same eight regions as ParentAnchor but draws only the plain line, so the child end
     * has no arrow head.
     */
    private void ChildAnchor(Graphics2D g2,int x,int y,int x1,int y1,int H,int W)
    {
           int xPoint=x,yPoint=y;
           
           if(x1<x && y1<y)
           {xPoint=x; yPoint=y;}

           else if(x1>=x && x1<x+W && y1<y)
           {xPoint=Math.round(x+W/2); yPoint=y;}      

           else if(x1>=x+W && y1<y)
           {xPoint=x+W; yPoint=y;}

           else if(x1>x+W && y1<y+H && y1>=y)
           {xPoint=x+W; yPoint=Math.round(y+H/2);}

           else if(x1>=x+W && y1>y+H)
           {xPoint=x+W; yPoint=y+H;}

           else if(x1>x && x1<x+W && y1>=y+H)
           {xPoint=Math.round(x+W/2); yPoint=y+H;}

           else if(x1<=x && y1>y+H)
           {xPoint=x; yPoint=y+H;}

           else if(x1<x && y1>y && y1<=y+H)
           {xPoint=x; yPoint=Math.round(y+H/2);}
           
           g2.drawLine(x1,y1,xPoint,yPoint);
          
    }
    private void drawArrowHead(Graphics2D g2, Point tip, Point tail, Color color) 
    {
        // The paint stays red afterwards, so drawRelations sets the line colour again before the
        // child segment.
        g2.setPaint(color);
        // Each barb is 20 pixels long and 40 degrees off the line, and subtracting from the tip
        // turns it back toward the tail: for tail 0,0 and tip 100,0, theta is 0 and the barbs end
        // near 84.7,-12.9 and 84.7,12.9.
        double phi = Math.toRadians(40);
        int     barb = 20;
        double dy = tip.y - tail.y;
        double dx = tip.x - tail.x;
        double theta = Math.atan2(dy, dx);
        double rho = theta + phi;
        for(int j = 0; j < 2; j++)
        {
            double x1 = tip.x - barb * Math.cos(rho);
            double y1 = tip.y - barb * Math.sin(rho);
            g2.draw(new Line2D.Double(tip.x, tip.y, x1, y1));
            // The second pass uses the mirrored angle, putting the other barb on the opposite side
            // of the line.
            rho = theta - phi;
        }
    }
    private void drawRelations(Graphics2D g2)
    {
        
        // A null list counts as empty, so its loop draws nothing.
        int noofrelations=0,noofentites=0;
        if(ERModeler.relationlist!=null ){noofrelations=ERModeler.relationlist.size();}
        if(ERModeler.entitylist!=null ){noofentites=ERModeler.entitylist.size();}
        for(int i=0;i<noofrelations;i++)
        {
            // The try is inside the loop, so an exception while drawing one relation abandons only
            // the rest of that relation and the loop goes on with the next.
            try{
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);// Anti allising
            Relation rt=(Relation)ERModeler.relationlist.get(i);
            g2.setColor(rt.linecolor);
            // These default-constructed entities are kept when no entity name matches, and the
            // line is then placed from their fields.
            Entity Parent_Entity=new Entity();
            Entity Child_Entity=new Entity();
            for(int j=0;j<noofentites;j++)
            {
                Entity temp=(Entity)ERModeler.entitylist.get(j);
                String temp_name=temp.General_Name;
                // Because of the else, when the parent and child names are equal only
                // Parent_Entity is set; when several entities share a name, the last match wins.
                if(temp_name.equals(rt.parent_entity_name))Parent_Entity=temp;
                else if(temp_name.equals(rt.child_entity_name))Child_Entity=temp;
            }
            float thickness=rt.thickness;
            g2.setStroke(new BasicStroke(thickness,BasicStroke.CAP_BUTT,BasicStroke.JOIN_BEVEL));
            int noofpoints=0;
            if(rt.BreakPoints!=null)noofpoints=rt.BreakPoints.size();
            // Joins consecutive break points into a polyline drawn with the relation's colour and
            // stroke.
            for(int j=0;j<noofpoints-1;j++)
            {
                Point S=(Point)rt.BreakPoints.get(j);
                Point E=(Point)rt.BreakPoints.get(j+1);
                g2.drawLine(S.x,S.y,E.x,E.y);
            }
       
            // With no break points, the line runs straight from the parent's centre to an anchor
            // on the child; width/2 is integer division, so a parent at x=100 with width 75 gives
            // a centre x of 137.
            if(noofpoints==0)
            {
                int x1=Math.round(Parent_Entity.x+Parent_Entity.width/2);
                int y1=Math.round(Parent_Entity.y+Parent_Entity.height/2);
                ChildAnchor(g2,Child_Entity.x,Child_Entity.y,x1,y1,Child_Entity.height,Child_Entity.width);
            }
            else
            {
                // With break points, the parent end joins the first point and the child end joins
                // the last, closing the polyline drawn above.
                Point S=((Point)(rt.BreakPoints.get(0)));
                ParentAnchor(g2,Parent_Entity.x,Parent_Entity.y,S.x,S.y,Parent_Entity.height,Parent_Entity.width);
                Point E=((Point)(rt.BreakPoints.get(noofpoints-1)));
                g2.setColor(rt.linecolor);
                ChildAnchor(g2,Child_Entity.x,Child_Entity.y,E.x,E.y,Child_Entity.height,Child_Entity.width);
            }
            }catch(Exception e){}
        }
        
    }
}
